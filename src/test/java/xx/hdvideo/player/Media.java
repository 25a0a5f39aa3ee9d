package xx.hdvideo.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import com.android.providers.media.MediaProvider;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: fills the phone's media database stand-in and waits for background loads. */
public final class Media {

    public static void register() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** Adds one video row; duration in ms, date in seconds. Returns its _id. */
    public static long add(String title, String path, String bucket, long duration, long dateAdded, long size) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("_data", path);
        values.put("bucket_display_name", bucket);
        values.put("bucket_id", String.valueOf(bucket.hashCode()));
        values.put("duration", duration);
        values.put("date_added", dateAdded);
        values.put("_size", size);
        values.put("width", 1920);
        values.put("height", 1080);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return Long.parseLong(uri.getLastPathSegment());
    }

    /** Runs the main looper until the condition holds (loaders and the DAO work on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
