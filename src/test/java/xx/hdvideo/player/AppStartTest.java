/*
 * Checks the app's entry point. The Robolectric application must be the MyApp instance, and the
 * package's launch intent must name Main_Privacy. Building that activity from the launch intent
 * must leave it open with the consent box unchecked.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import xx.hdvideo.player.app.MyApp;

/** The app starts: the manifest's launcher shows the consent screen, under MyApp. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsConsentScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // assertSame checks identity, so a second MyApp object would fail.
        assertSame(app, MyApp.getInstance());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Main_Privacy.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(Main_Privacy.class, launch).setup().get();
        assertFalse(activity.isFinishing());
        // An unchecked box is the state from which the consent flow starts on a fresh launch.
        assertFalse(((CheckBox) activity.findViewById(R.id.btn_check)).isChecked());
    }
}
