/*
 * Each test starts the main screen over one fake video. The first test clicks the four tabs in
 * turn and checks the toolbar title, the view each tab shows, and the page index saved under
 * PrefKeys.lastOpenedPageKey; tab 3 starts SettingsActivity instead. The second test checks that
 * the gift button opens AppConfig.storeUrl.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ListView;
import com.flyco.tablayout.CommonTabLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import xx.hdvideo.player.Model.PrefKeys;
import xx.hdvideo.player.app.SettingsActivity;
import xx.hdvideo.player.fragment.MainCategoriesFragment;
import xx.hdvideo.player.fragment.SearchFragment;

/** The main screen's tabs, title, saved page and gift button. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Welltech_allforxxHd_MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Media.register();
        Media.add("Beach", "/sdcard/Camera/Beach.mp4", "Camera", 5000, 100, 10);
        // Robolectric's setup runs create, start and resume, so the first tab is already shown.
        activity = Robolectric.buildActivity(Welltech_allforxxHd_MainActivity.class).setup().get();
    }

    @Test
    public void tabsSwapFragmentsAndTitles() throws Exception {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        CommonTabLayout tabs = activity.findViewById(R.id.tl_3);
        assertEquals(4, tabs.getChildCount());
        assertEquals("All Video", toolbar.getTitle());
        // One row matches the single video added in setUp.
        Media.waitFor(() -> {
            ListView list = activity.findViewById(R.id.grid);
            return list != null && list.getCount() == 1;
        });

        tabs.getChildAt(1).performClick();
        // The fragment swap and its spinner appear after the click, so both are polled.
        Media.waitFor(() -> activity.currentFragment instanceof MainCategoriesFragment
                && activity.findViewById(R.id.spinner) != null);
        assertEquals("Folder", toolbar.getTitle());
        // The saved index 1 is the Folder tab just opened.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt(PrefKeys.lastOpenedPageKey, -1));

        tabs.getChildAt(2).performClick();
        // The search box exists once SearchFragment's view has been created.
        Media.waitFor(() -> activity.findViewById(R.id.search_box) != null);
        assertEquals("Search", toolbar.getTitle());

        tabs.getChildAt(3).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tab 3 saves its index even though it opens another activity.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt(PrefKeys.lastOpenedPageKey, -1));
    }

    @Test
    public void giftOpensStore() {
        activity.findViewById(R.id.helsy_gift).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent data must parse to the same URI as the configured store URL.
        assertEquals(Uri.parse(AppConfig.storeUrl), intent.getData());
    }
}
