/*
 * Opens the main screen over three fake videos in two buckets, switches to the Folder tab, and
 * checks that the spinner offers All plus one entry per bucket. The bucket order is not fixed, so
 * the names are sorted before comparing. Choosing a bucket must then narrow the grid to that
 * bucket's titles. titles reads the title column of each row the grid currently shows.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.ListView;
import android.widget.Spinner;
import com.flyco.tablayout.CommonTabLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderTabTest {

    // The Folder tab's spinner lists "All" and each bucket; a bucket lists only its videos.
    @Test
    public void bucketSpinnerFiltersVideos() throws Exception {
        Media.register();
        Media.add("Beach", "/sdcard/Camera/Beach.mp4", "Camera", 5000, 100, 10);
        Media.add("Party", "/sdcard/Camera/Party.mp4", "Camera", 5000, 200, 10);
        Media.add("Clip", "/sdcard/WhatsApp/Clip.mp4", "WhatsApp", 5000, 300, 10);
        Welltech_allforxxHd_MainActivity activity =
                Robolectric.buildActivity(Welltech_allforxxHd_MainActivity.class).setup().get();
        ((CommonTabLayout) activity.findViewById(R.id.tl_3)).getChildAt(1).performClick();
        Media.waitFor(() -> {
            Spinner s = activity.findViewById(R.id.spinner);
            // The spinner's three entries and the All list's three rows load separately, so both
            // are waited for.
            return s != null && s.getCount() == 3 && titles(activity).size() == 3;
        });
        Spinner spinner = activity.findViewById(R.id.spinner);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) names.add(spinner.getItemAtPosition(i));
        assertEquals("All", names.get(0));
        assertEquals(Arrays.asList("Camera", "WhatsApp"), names.subList(1, 3).stream().sorted().toList());

        // Positions come from the names read back rather than fixed indices, since the buckets may
        // come in either order.
        spinner.setSelection(names.indexOf("WhatsApp"));
        Media.waitFor(() -> titles(activity).equals(List.of("Clip")));
        spinner.setSelection(names.indexOf("Camera"));
        Media.waitFor(() -> titles(activity).size() == 2);
        // The titles are sorted, since row order within a bucket is not what is tested.
        assertEquals(List.of("Beach", "Party"), titles(activity).stream().sorted().toList());
    }

    private static List<String> titles(Welltech_allforxxHd_MainActivity activity) {
        List<String> titles = new ArrayList<>();
        ListView grid = activity.findViewById(R.id.grid);
        // A missing grid gives an empty list instead of an exception, so waitFor keeps polling.
        for (int i = 0; grid != null && i < grid.getCount(); i++) {
            Cursor c = (Cursor) grid.getItemAtPosition(i);
            titles.add(c.getString(c.getColumnIndex("title")));
        }
        return titles;
    }
}
