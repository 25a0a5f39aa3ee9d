/*
 * Tests the main screen's sort spinner over eight fake videos registered through Media. Each video
 * holds one extreme of date, duration or size, so each spinner choice puts a different title
 * first. waitForFirst polls until the list has all eight rows with the expected title on top.
 * After the choices, the LoaderManager dump must show a single loader, and a second activity must
 * restore the saved choice.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.AbsListView;
import android.widget.Spinner;
import java.io.PrintWriter;
import java.io.StringWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllVideoSortTest {

    /**
     * Requires all 8 rows before reading the first, so a half-loaded or stale list never passes on
     * its first row alone.
     */
    private static void waitForFirst(Welltech_allforxxHd_MainActivity activity, String title) throws Exception {
        Media.waitFor(() -> {
            AbsListView list = activity.findViewById(R.id.grid);
            Cursor row = list == null || list.getCount() != 8 ? null : (Cursor) list.getItemAtPosition(0);
            return row != null && title.equals(row.getString(row.getColumnIndex("title")));
        });
    }

    // Each spinner choice orders the list as its case says; the saved choice comes back on the next open.
    @Test
    public void spinnerOrdersListAndIsRestored() throws Exception {
        Media.register();
        // Index i belongs to title i in A to H: C has the oldest date 100 and B the newest 900, D
        // the shortest duration and E the longest, F the smallest size and G the largest.
        long[] date = {500, 900, 100, 503, 504, 505, 506, 507};
        long[] duration = {5000, 5001, 5002, 1000, 9000, 5005, 5006, 5007};
        long[] size = {500, 501, 502, 503, 504, 10, 9000, 507};
        for (int i = 0; i < 8; i++) {
            String title = "ABCDEFGH".substring(i, i + 1);
            Media.add(title, "/sdcard/" + title + ".mp4", "Camera", duration[i], date[i], size[i]);
        }
        // The character at each index is the title expected first for that choice: choice 0 gives
        // A, choice 1 H, and choice 5 E, the longest at 9000.
        String firsts = "AHBCDEFG";
        Welltech_allforxxHd_MainActivity activity =
                Robolectric.buildActivity(Welltech_allforxxHd_MainActivity.class).setup().get();
        waitForFirst(activity, "A");
        for (int choice = 1; choice < 8; choice++) {
            ((Spinner) activity.findViewById(R.id.spinner)).setSelection(choice);
            waitForFirst(activity, firsts.substring(choice, choice + 1));
        }
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(5);
        waitForFirst(activity, "E");
        // Each choice's list takes over the one loader id, so no earlier list's loader is left.
        StringWriter loaders = new StringWriter();
        activity.getLoaderManager().dump("", null, new PrintWriter(loaders), null);
        // Each loader in the dump begins on a line starting with two spaces and #, so splitting on
        // that mark gives one piece more than there are loaders; the whole dump serves as the
        // failure message.
        assertEquals(loaders.toString(), 1, loaders.toString().split("\n  #", -1).length - 1);

        Welltech_allforxxHd_MainActivity again =
                Robolectric.buildActivity(Welltech_allforxxHd_MainActivity.class).setup().get();
        // A fresh activity reads back choice 5 and sorts by it again, so E comes first once more.
        assertEquals(5, ((Spinner) again.findViewById(R.id.spinner)).getSelectedItemPosition());
        waitForFirst(again, "E");
    }
}
