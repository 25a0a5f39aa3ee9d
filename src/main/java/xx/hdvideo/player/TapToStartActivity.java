package xx.hdvideo.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

/**
 * Start screen after consent. A tap opens the splash, and Back opens the exit screen, whose Yes
 * sends ACTION_CLOSE and so closes this screen too.
 */
public class TapToStartActivity extends Activity implements View.OnClickListener {

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tap_to_start);
        findViewById(R.id.tap_to_start).setOnClickListener(this);
        IntentFilter filter = new IntentFilter("ACTION_CLOSE");
        // From Android 13 a receiver registered at run time must say whether other apps may reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(closeReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, filter);
        }
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(this, Welltech_allforxxHd_Splash.class));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, AdViewExitActivity.class));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    /**
     * One promoted app of the exit screen's grid. The list is kept for the life of the process, so
     * the exit screen fetches it once.
     */
    public static final class AppInfo {
        private static ArrayList<AppInfo> cachedList = new ArrayList<>();
        public String appName;
        public String packageName;
        public String appIcon;

        public static ArrayList<AppInfo> getCachedList() {
            return cachedList;
        }

        public static void cacheList(ArrayList<AppInfo> list) {
            cachedList = list;
        }
    }
}
