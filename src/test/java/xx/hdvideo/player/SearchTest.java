/*
 * Fills the media database with three videos, opens the main screen, switches to its third tab and
 * checks the titles shown as search text is submitted. Titles are read from the cursor rows behind
 * the grid list. Each check waits because the list is filled by a background load.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.AbsListView;
import com.flyco.tablayout.CommonTabLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Welltech_allforxxHd_MainActivity activity;

    // Opening lists all videos, a searched word lists the titles containing it, empty lists all.
    @Test
    public void searchFiltersByTitle() throws Exception {
        Media.register();
        // Two of the three titles contain beach in different letter case, so the search must
        // ignore case.
        Media.add("Beach Day", "/sdcard/a.mp4", "Camera", 5000, 100, 10);
        Media.add("Mountain", "/sdcard/b.mp4", "Camera", 5000, 100, 10);
        Media.add("Old beach", "/sdcard/c.mp4", "Camera", 5000, 100, 10);
        activity = Robolectric.buildActivity(Welltech_allforxxHd_MainActivity.class).setup().get();
        ((CommonTabLayout) activity.findViewById(R.id.tl_3)).getChildAt(2).performClick();
        Media.waitFor(() -> titles().size() == 3);

        AutoCompleteTextView box = activity.findViewById(R.id.search_box);
        // Upper-case input still matches Beach Day and Old beach, in insertion order.
        box.setText("BEACH");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Media.waitFor(() -> titles().size() == 2);
        assertEquals(List.of("Beach Day", "Old beach"), titles());

        // An empty query must bring back the full list rather than nothing.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Media.waitFor(() -> titles().size() == 3);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        View layout = activity.findViewById(R.id.mainLayout);
        // Returns an empty list while the search layout or its grid is not yet present, so waitFor
        // keeps polling instead of failing.
        AbsListView list = layout == null ? null : layout.findViewById(R.id.grid);
        for (int i = 0; list != null && i < list.getCount(); i++) {
            Cursor row = (Cursor) list.getItemAtPosition(i);
            titles.add(row.getString(row.getColumnIndex("title")));
        }
        return titles;
    }
}
