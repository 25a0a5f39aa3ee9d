/*
 * Opens the category screen for the Camera bucket over three fake videos in two buckets, passing a
 * Track as a Parcelable extra. It checks the title text and waits until the grid holds just the
 * two Camera videos. Clicking the title image must then finish the activity.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.AbsListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import xx.hdvideo.player.Model.Track;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {

    // The bucket's name as title, only its videos, and the title image closes the screen.
    @Test
    public void showsOneBucket() throws Exception {
        Media.register();
        Media.add("Beach", "/sdcard/Camera/Beach.mp4", "Camera", 5000, 100, 10);
        Media.add("Song", "/sdcard/Download/Song.mp4", "Download", 5000, 100, 10);
        Media.add("Party", "/sdcard/Camera/Party.mp4", "Camera", 5000, 100, 10);
        Track track = new Track();
        // Both id and title are set to the bucket name.
        track.id = track.title = "Camera";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Welltech_allforxxHd_CategoryActivity.class)
                .putExtra("EXTRA_TRACK", (Parcelable) track);
        Welltech_allforxxHd_CategoryActivity activity =
                Robolectric.buildActivity(Welltech_allforxxHd_CategoryActivity.class, intent).setup().get();
        assertEquals("Camera", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The list fills after a background load, so the count is polled; 2 means Song, in
        // Download, is left out.
        Media.waitFor(() -> {
            AbsListView list = activity.findViewById(R.id.grid);
            return list != null && list.getCount() == 2;
        });
        activity.findViewById(R.id.titleImage).performClick();
        assertTrue(activity.isFinishing());
    }
}
