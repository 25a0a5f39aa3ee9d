/*
 * Drives SettingsActivity's preference list under Robolectric. Item 5 must start an intent that
 * wraps, in EXTRA_INTENT, an ACTION_SEND carrying the store link. Item 0 opens the layout choices,
 * where choice 2 must update the summary, the stored value and BaseActivity.layoutStyle. Leaving
 * Settings after that change should start Main_Privacy once. A fresh main activity then shows a
 * three-column grid whose cells have no date field. The static layoutStyle is read when the test
 * object is built and written back in @After.
 */
package xx.hdvideo.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import xx.hdvideo.player.BaseActivity;
import xx.hdvideo.player.Main_Privacy;
import xx.hdvideo.player.Media;
import xx.hdvideo.player.R;
import xx.hdvideo.player.Welltech_allforxxHd_MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * JUnit builds a new instance for each test, so this holds the value seen just before this
     * test ran.
     */
    private final int layoutStyle = BaseActivity.layoutStyle;

    @After
    public void restore() {
        BaseActivity.layoutStyle = layoutStyle;
    }

    private static void click(ListView list, int position) {
        // Builds the row from the adapter itself, so the list need not be laid out, and the
        // position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    // Share sends the store link; a layout choice sets summary, theme, grid rows and a relaunch.
    @Test
    public void shareAndLayoutChoice() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Position 5 is the share entry and position 0 the layout entry, in the preference order
        // this test relies on.
        click(list, 5);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://market.android.com/details?id=xx.hdvideo.player", send.getStringExtra(Intent.EXTRA_TEXT));

        click(list, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Choice 2 is the third option, whose stored value is "2" and whose label is "Grid, 3
        // columns".
        click(dialog.getListView(), 2);
        dialog.dismiss();
        // Drains the main looper so that work queued by the click and the dismissal runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Grid, 3 columns", fragment.findPreference("layout").getSummary());
        assertEquals("2", ((ListPreference) fragment.findPreference("layout")).getValue());
        assertEquals(2, BaseActivity.layoutStyle);
        // Tearing the activity down is what should launch Main_Privacy, which is read back as the
        // next started activity.
        controller.pause().stop().destroy();
        assertEquals(Main_Privacy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The relaunch is asked for once: leaving Settings again with no change starts nothing.
        ActivityController<SettingsActivity> again = Robolectric.buildActivity(SettingsActivity.class).setup();
        again.pause().stop().destroy();
        assertNull(shadowOf(again.get()).getNextStartedActivity());

        Media.register();
        Media.add("Beach", "/sdcard/Camera/Beach.mp4", "Camera", 5000, 100, 10);
        Welltech_allforxxHd_MainActivity main =
                Robolectric.buildActivity(Welltech_allforxxHd_MainActivity.class).setup().get();
        // The wait needs the grid id to name a GridView and the one registered video to be
        // counted.
        Media.waitFor(() -> main.findViewById(R.id.grid) instanceof GridView
                && ((AbsListView) main.findViewById(R.id.grid)).getCount() == 1);
        GridView grid = main.findViewById(R.id.grid);
        assertEquals(3, grid.getNumColumns());
        // Grid cells come from a layout without titlePublishedAt, so findViewById gives null.
        assertNull(grid.getAdapter().getView(0, null, grid).findViewById(R.id.titlePublishedAt));
    }
}
