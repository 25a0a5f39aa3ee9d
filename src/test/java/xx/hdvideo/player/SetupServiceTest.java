/*
 * Prepares the state that SetupService acts on, runs its intent once on the test thread, then
 * checks three results. The video row plus the shadow retriever's metadata and frame for the same
 * path give the service a picture to save as a cover. Favorites are written through the DAO and
 * the in-memory cache is then cleared, so only the service can refill the cache.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import xx.hdvideo.player.Model.Track;
import xx.hdvideo.player.app.MyApp;
import xx.hdvideo.player.db.MyProvider;
import xx.hdvideo.player.db.PlaylistFavoriteDao;
import xx.hdvideo.player.service.SetupService;
import xx.hdvideo.player.util.ThumbnailLoader;

@RunWith(RobolectricTestRunner.class)
public class SetupServiceTest {

    // The service writes a PNG cover, rebuilds the favorites cache and empties last views past 100.
    @Test
    public void writesCoverRebuildsCacheTrimsLastViews() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String path = "/sdcard/Camera/Beach.mp4";
        Media.register();
        Media.add("Beach", path, "Camera", 2000, 100, 10);
        // The shadow retriever returns metadata and frames only for this exact path.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame sits at 1,000,000 microseconds, one second into the 2000 ms video.
        ShadowMediaMetadataRetriever.addFrame(path, 1_000_000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        for (String id : new String[] {"3", "9"}) {
            Track track = new Track();
            track.id = id;
            track.source = "studiovideo";
            PlaylistFavoriteDao.addFavorite(app, track, "Mine");
        }
        // 101 entries is one past the limit of 100, so the service must empty the table.
        for (int i = 0; i < 101; i++) PlaylistFavoriteDao.addLastView(app, new Track());
        MyApp.getInstance().cache.clear();

        Intent intent = new Intent(app, SetupService.class);
        // handleIntent runs the intent synchronously, so the results can be checked straight
        // afterwards.
        Robolectric.buildIntentService(SetupService.class, intent).create().handleIntent();

        // The cover file name comes from ThumbnailLoader, so the test looks where the service
        // writes it.
        File cover = new File(app.getDir("covers", Context.MODE_PRIVATE), ThumbnailLoader.thumbnailName(path));
        byte[] signature = Arrays.copyOf(Files.readAllBytes(cover.toPath()), 4);
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, signature);
        // The cache keys must be exactly the two favorite track ids.
        assertEquals(Set.of("3", "9"), MyApp.getInstance().cache.keySet());
        try (Cursor views = app.getContentResolver().query(MyProvider.LAST_VIEW_URI, null, null, null, null)) {
            assertEquals(0, views.getCount());
        }
    }
}
