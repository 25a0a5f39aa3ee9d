/*
 * Puts a privacy consent screen in front of the app. The consent checkbox state is stored under
 * checked in the default preferences. A separate launch counter in cntSP decides whether a
 * returning user who already checked the box goes straight to TapToStartActivity. Accepting needs
 * the box checked, while declining needs it unchecked and then ends the process.
 */
package xx.hdvideo.player;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Main_Privacy extends AppCompatActivity {
    public int launchCount=0;
    TextView privacyLink;
    int savedLaunchCount=0;
    ImageView declineButton;
    ImageView acceptButton;
    CheckBox privacyCheckBox;
    private boolean privacyChecked = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_privacy);
        declineButton=(ImageView)findViewById(R.id.btn_deccine);
        acceptButton=(ImageView)findViewById(R.id.btn_accept);
        privacyCheckBox=(CheckBox)findViewById(R.id.btn_check);
        privacyLink=(TextView)findViewById(R.id.ttprivacy);
        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),Privacy_Policy_activity.class);
                startActivity(i);
            }
        });
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = preferences.edit();
        // The checked state is restored before the listener is attached, so no callback runs here.
        // A restored box therefore leaves the accept button in its layout's default state, with no
        // click handler, until the box is toggled.
        privacyCheckBox.setChecked(preferences.getBoolean("checked", false));
        privacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                privacyChecked=b;
                editor.putBoolean("checked",b);
                editor.apply();
                if (b) {
                    acceptButton.setImageResource(R.drawable.acc_enbal);
                    acceptButton.setEnabled(true);
                    // The accept handler is installed each time the box becomes checked.
                    // Unchecking only disables the button and leaves the handler in place.
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i=new Intent(getApplicationContext(),TapToStartActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });

                }else {
                    acceptButton.setImageResource(R.drawable.acc_disebal);
                    acceptButton.setEnabled(false);
                }
            }
        });
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (privacyCheckBox.isChecked()){
                    Toast.makeText(getApplicationContext(),"Please Checkbox UnCheck",Toast.LENGTH_SHORT).show();
                }else{
                    // System.exit ends the whole process, not just this activity.
                    System.exit(0);
                }

            }
        });
        SharedPreferences Settings=getSharedPreferences("cntSP", MODE_PRIVATE);
        // cntKey is 0 only on the first launch. It is then set to 1 and never raised again, so
        // every later launch takes the else branch.
        launchCount=Settings.getInt("cntKey",0);
        savedLaunchCount=launchCount;
        if(launchCount==0)
        {
            launchCount++;
            SharedPreferences sharedPreferences=getSharedPreferences("cntSP", MODE_PRIVATE);
            SharedPreferences.Editor editor1=sharedPreferences.edit();
            editor1.putInt("cntKey",launchCount);
            // commit writes synchronously, unlike the apply used for the checkbox flag.
            editor1.commit();
        }
        else {
            // Returning users whose stored box is checked skip this screen entirely.
            if (privacyCheckBox.isChecked()){
                Intent intent = new Intent();
                intent.setClass(Main_Privacy.this, TapToStartActivity.class);
                startActivity(intent);
                finish();
            }

        }
    }

}
