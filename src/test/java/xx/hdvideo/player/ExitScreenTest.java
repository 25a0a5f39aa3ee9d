/*
 * Tests TapToStartActivity together with AdViewExitActivity, with the promoted-app list put into
 * the process-wide AppInfo cache beforehand. The first test follows the tap and Back intents, then
 * builds the exit screen twice from the same intent: No closes only itself, while Yes also closes
 * tap-to-start through the close broadcast. The second test checks the grid layout, the store link
 * of a tapped app, that Back is ignored, and that the screen opens with ads turned off.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tap-to-start screen and the exit screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    @Before
    public void cacheApps() {
        ArrayList<TapToStartActivity.AppInfo> apps = new ArrayList<>();
        for (String name : new String[] {"One", "Two"}) {
            TapToStartActivity.AppInfo app = new TapToStartActivity.AppInfo();
            app.appName = name;
            // The package names become p.One and p.Two, which the store-link check reads back.
            app.packageName = "p." + name;
            apps.add(app);
        }
        TapToStartActivity.AppInfo.cacheList(apps);
    }

    // Tap opens the splash, Back the exit screen; its No leaves tap-to-start, its Yes closes it.
    @Test
    public void tapBackAndExit() {
        TapToStartActivity start = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        start.findViewById(R.id.tap_to_start).performClick();
        assertEquals(Welltech_allforxxHd_Splash.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.onBackPressed();
        Intent exitIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(AdViewExitActivity.class.getName(), exitIntent.getComponent().getClassName());

        AdViewExitActivity no = Robolectric.buildActivity(AdViewExitActivity.class, exitIntent).setup().get();
        no.findViewById(R.id.btn_no).performClick();
        // Idling the main looper lets posted work and broadcasts run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(no.isFinishing());
        // Tap-to-start is still open after No.
        assertFalse(start.isFinishing());

        AdViewExitActivity yes = Robolectric.buildActivity(AdViewExitActivity.class, exitIntent).setup().get();
        yes.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(yes.isFinishing());
        // Yes's broadcast reached tap-to-start's receiver, which finished it.
        assertTrue(start.isFinishing());
    }

    // The cached apps fill the 4-column grid, a tap opens the app's store page, Back is ignored.
    @Test
    public void gridOpensStorePage() {
        AdViewExitActivity exit = Robolectric.buildActivity(AdViewExitActivity.class).setup().get();
        RecyclerView grid = exit.findViewById(R.id.ad_inter_recycle_view);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Two cached apps give two child views; index 1 is the second, Two.
        assertEquals(2, grid.getChildCount());
        assertEquals("Two", ((TextView) grid.getChildAt(1).findViewById(R.id.appname)).getText().toString());
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The market URI ends with the tapped app's packageName.
        assertEquals(Uri.parse("market://details?id=p.Two"), intent.getData());
        exit.onBackPressed();
        // Back leaves the exit screen open.
        assertFalse(exit.isFinishing());

        // With ads disabled in the app config the screen still opens.
        AppConfig.adsEnabled = false;
        try {
            assertFalse(Robolectric.buildActivity(AdViewExitActivity.class).setup().get().isFinishing());
        } finally {
            AppConfig.adsEnabled = true;
        }
    }
}
