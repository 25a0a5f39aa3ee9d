/*
 * Checks one row of the main list under Robolectric. A 2048-byte video is registered through
 * Media, and a PNG cover is saved in the app's covers folder. The test then checks the row's four
 * text fields, that a tap starts a view intent, and that a toast appears once the file is gone.
 * The test sets the static BaseActivity.mainVideoViewer to false, and the @After method sets it
 * back to true so later tests see that value.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import xx.hdvideo.player.util.ThumbnailLoader;

@RunWith(RobolectricTestRunner.class)
public class VideoRowsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void restore() {
        BaseActivity.mainVideoViewer = true;
    }

    // A row shows title, duration, size, date and its cover; a tap sends the file to an outside app or toasts.
    @Test
    public void rowShowsDetailsAndOpensFile() throws Exception {
        // The tap checks below expect an outside app to receive the file, and this test ties that
        // path to the flag being false.
        BaseActivity.mainVideoViewer = false;
        File video = tmp.newFile("Beach.mp4");
        Files.write(video.toPath(), new byte[2048]);
        // The cover file is named by ThumbnailLoader.thumbnailName of the video path, so that the
        // loader can find it for this row.
        File cover = new File(RuntimeEnvironment.getApplication().getDir("covers", Context.MODE_PRIVATE),
                ThumbnailLoader.thumbnailName(video.getPath()));
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Media.register();
        // The row shows 02:05 for 125000, so the duration reaches the formatter divided by 1000
        // (125 s). The date 86400 seconds past the epoch is 1970-01-02, and 2048 bytes is 2.0 KB.
        Media.add("Beach", video.getPath(), "Camera", 125000, 86400, 2048);
        Welltech_allforxxHd_MainActivity activity =
                Robolectric.buildActivity(Welltech_allforxxHd_MainActivity.class).setup().get();
        // Loading is asynchronous. Each poll advances the main looper by 20 ms and succeeds only
        // once the single row exists and Glide has put a bitmap on its thumbnail.
        Media.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            ListView list = activity.findViewById(R.id.grid);
            return list != null && list.getChildCount() == 1
                    && ((ImageView) list.findViewById(R.id.thumbnail)).getDrawable() instanceof GlideBitmapDrawable;
        });
        ListView grid = activity.findViewById(R.id.grid);
        View row = grid.getChildAt(0);
        String[] texts = new String[4];
        int[] ids = {R.id.title, R.id.time, R.id.size, R.id.titlePublishedAt};
        for (int i = 0; i < 4; i++) texts[i] = ((TextView) row.findViewById(ids[i])).getText().toString();
        assertArrayEquals(new String[] {"Beach", "02:05", "2.0 KB", "1970-01-02"}, texts);

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4");
        // Registering a resolver for this exact intent makes the package manager report an app for
        // video/mp4, which the click is then expected to start.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
        grid.performItemClick(row, 0, grid.getItemIdAtPosition(0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.fromFile(video), started.getData());

        // Deleting the file while its row stays in the list sends the same tap down its not-found
        // branch, which shows msg_file_not_found as a toast.
        video.delete();
        grid.performItemClick(row, 0, grid.getItemIdAtPosition(0));
        assertEquals(activity.getString(R.string.msg_file_not_found), ShadowToast.getTextOfLatestToast());
    }
}
