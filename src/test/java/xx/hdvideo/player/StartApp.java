/*
 * Runs the app's launcher activity against a media database filled from a folder on disk, then
 * saves a picture of its first screen. Each file whose name maps to a video MIME type becomes one
 * row. The title is the name minus its extension, the bucket is the folder name, and the date
 * comes from the modification time. The launcher is looked up through the package manager, and the
 * main looper is idled before drawing so posted work has run.
 */
package xx.hdvideo.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import com.android.providers.media.MediaProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test (its name is outside surefire's default includes): runs the app as a phone
 * would, with the media database holding the videos of the folder given as -Dvideos=DIR, and saves
 * the screen its launcher shows. Run: mvn -q test -Dtest=StartApp -Dvideos=DIR
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Without the videos property the current folder is used. listFiles returns null for a
        // missing folder, which the loop below replaces with an empty array.
        File[] files = new File(System.getProperty("videos", ".")).getAbsoluteFile().listFiles();
        for (File file : files == null ? new File[0] : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            // The type is guessed from the file name alone, so files are filtered by extension
            // only.
            if (!file.isFile() || type == null || !type.startsWith("video/")) continue;
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            // Removes only the last extension, so a.b.mp4 becomes a.b.
            values.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
            values.put("_size", file.length());
            // Divides by 1000 because date_added is stored in seconds.
            values.put("date_added", file.lastModified() / 1000);
            // Files in one folder share a bucket id, since they have the same parent path.
            values.put("bucket_id", String.valueOf(file.getParent().hashCode()));
            values.put("bucket_display_name", file.getParentFile().getName());
            app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loads the launcher class by name, so the run follows whichever activity the manifest
        // marks as the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size under the w360dp-h640dp-xhdpi
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + launcher.getSimpleName() + ".png");
        // Creates target/screens if it is missing. The image file is overwritten on each run.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + launcher.getName() + ", screen saved to " + out.getAbsolutePath());
    }
}
