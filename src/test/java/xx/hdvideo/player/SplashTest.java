/*
 * Checks the splash screen's one-second delay and the branch it takes on storage permission. The
 * start helper launches the splash, confirms nothing has started at 900 ms, then advances the main
 * looper the last 100 ms. Permission state is set on the application shadow before a second
 * launch. The SDK level is swapped through reflection to reach the branch for older phones.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Welltech_allforxxHd_Splash start() {
        Welltech_allforxxHd_Splash activity = Robolectric.buildActivity(Welltech_allforxxHd_Splash.class).setup().get();
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.version_name)).getText().toString());
        // Advancing 900 ms and then 100 ms pins the delay between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    // After 1 s it asks for storage access, a refusal's dialog OK closes it; with access the main screen opens.
    @Test
    public void permissionDecidesTheWay() {
        Welltech_allforxxHd_Splash activity = start();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        int denied = PackageManager.PERMISSION_DENIED;
        // Feeds a refusal for both permissions back with request code 1, as the system would.
        activity.onRequestPermissionsResult(1, asked, new int[] {denied, denied});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click, so the finish takes effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // Clears the intents left by the first launch, so the check below sees only the new one.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = start();
        assertEquals(Welltech_allforxxHd_MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // Up to API 21 storage access comes with the install, so the main screen opens without asking.
    @Test
    public void oldPhoneOpensMainScreen() {
        Welltech_allforxxHd_Splash activity = Robolectric.buildActivity(Welltech_allforxxHd_Splash.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // Set after setup but before the delay runs out, so only the delayed step sees API 21.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        } finally {
            // Restored in finally, so a failure here does not leave the lowered SDK level for
            // later tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Welltech_allforxxHd_MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
