/*
 * Shared base for the media list screens. replaceFragment swaps the screen in the activity's main
 * container. playVideo turns a clicked cursor row into one of two launches: a playlist for the
 * built-in player, or a track logged on a background thread followed by an ACTION_VIEW intent for
 * another app. getLayoutRes picks the list or grid layout from the global layout style. playVideo
 * reads columns by their MediaStore video names, so callers must pass cursors over that table.
 */
package xx.hdvideo.player.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

import xx.hdvideo.player.BaseActivity;
import xx.hdvideo.player.R;
import xx.hdvideo.player.Model.Track;
import xx.hdvideo.player.data.VideoItem;
import xx.hdvideo.player.player_video.Welltech_allforxxHd_VideoViewActivity;
import xx.hdvideo.player.util.FormatUtils;
import xx.hdvideo.player.util.TrackRunnable;

public class BaseMediaFragment extends Fragment {
    protected final String tag = getClass().getSimpleName();

    /**
     * A null fragment is ignored. commit throws IllegalStateException if it is called after the
     * activity has saved its state.
     */
    protected final void replaceFragment(Fragment fragment) {
        if (fragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mainLayout, fragment).commit();
        }
    }

    // With the flag set, all cursor rows go to the built-in player as a playlist;
    // otherwise the clicked file is handed to an external app.
    protected final void playVideo(Context context, Cursor cursor, int position) {
        // Read while the cursor is still on the clicked row, before the playlist loop moves it.
        // Only the external-app branch uses it.
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        if (BaseActivity.mainVideoViewer) {
            // VideoItem is Serializable, so this list travels as a single serializable extra.
            ArrayList videos = new ArrayList();
            // Every row is taken in cursor order, so the clicked adapter position indexes the same
            // item in this list. The loop leaves the cursor past the last row.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String itemPath = cursor.getString(cursor.getColumnIndex("_data"));
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                    String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                    int duration = cursor.getInt(cursor.getColumnIndex("duration"));
                    long dateAdded = cursor.getLong(cursor.getColumnIndex("date_added"));
                    VideoItem videoItem = new VideoItem();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        int width = cursor.getInt(cursor.getColumnIndex("width"));
                        int height = cursor.getInt(cursor.getColumnIndex("height"));
                    }
                    // Duration stays in milliseconds, as MediaStore stores it. The other VideoItem
                    // fields keep their defaults.
                    videoItem.duration = duration;
                    videoItem.title = title;
                    videoItem.path = itemPath;
                    videos.add(videoItem);
                } while (cursor.moveToNext());
            }
            // With CLEAR_TOP, if the player is already in this task, the activities above it are
            // cleared rather than stacked under a new copy.
            startActivity(new Intent(context, Welltech_allforxxHd_VideoViewActivity.class).putExtra("EXTRA_VIDEOS", videos).putExtra("EXTRA_POSITION", position).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            return;
        }
        String bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
        String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
        String filePath = cursor.getString(cursor.getColumnIndex("_data"));
        String id = cursor.getString(cursor.getColumnIndex("_id"));
        String title = cursor.getString(cursor.getColumnIndex("title"));
        // Kept in milliseconds here and divided by 1000 below, so formatDuration gets whole
        // seconds. For example, 125400 becomes 125.
        long duration = cursor.getLong(cursor.getColumnIndex("duration"));
        long dateAdded = cursor.getLong(cursor.getColumnIndex("date_added"));
        Track track = new Track();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Stored as width_height, for example 1920_1080. Before Jelly Bean the field is left
            // unset.
            track.resolution = cursor.getInt(cursor.getColumnIndex("width")) + "_" + cursor.getInt(cursor.getColumnIndex("height"));
        }
        track.duration = FormatUtils.formatDuration(duration / 1000);
        track.dateAdded = FormatUtils.formatDate(dateAdded);
        track.id = id;
        track.title = title;
        track.bucketName = bucketName;
        track.bucketId = bucketId;
        track.path = filePath;
        track.source = "studiovideo";
        // The try covers only starting the thread. An exception thrown inside TrackRunnable's run
        // is not caught here.
        try {
            new Thread(new TrackRunnable(context, track)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context activity = getActivity();
        // Each failure shows a short toast and launches nothing.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(activity, R.string.msg_file_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // Existence is checked before readability, so a missing file shows not-found and an
        // unreadable one shows cannot-open.
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(activity, R.string.msg_file_not_found, Toast.LENGTH_SHORT).show();
        } else if (!file.canRead()) {
            Toast.makeText(activity, R.string.msg_cannot_open_file, Toast.LENGTH_SHORT).show();
        } else {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The MIME type is guessed from the file name's extension. For an extension it does
            // not know, it returns null and the intent carries no type.
            intent.setDataAndType(uri, URLConnection.guessContentTypeFromName(uri.toString()));
            // Checking first avoids an ActivityNotFoundException when no installed app handles the
            // type.
            if (FormatUtils.isIntentAvailable(activity, intent)) {
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, R.string.msg_no_app_to_launch_file, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Maps layoutStyle 1, 2 and 3 to the three grid layouts, and any other value, including 0, to
     * the list layout. Every one of these layouts must hold the R.id.grid view that the list
     * fragments look up.
     */
    protected static int getLayoutRes() {
        switch (BaseActivity.layoutStyle) {
            case 1:
                return R.layout.macrotech_fragment_grid2;
            case 2:
                return R.layout.macrotech_fragment_grid3;
            case 3:
                return R.layout.macrotech_fragment_grid4;
            default:
                return R.layout.macrotech_fragment_list;
        }
    }
}
