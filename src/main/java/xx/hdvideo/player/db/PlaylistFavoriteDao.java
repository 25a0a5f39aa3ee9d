/*
 * Static helpers that write playlists, favorites and last-viewed entries through the provider URIs
 * using the caller's ContentResolver. Rows are selected by track_id with bound "?" arguments.
 * Adding, removing or renaming a favorite broadcasts ACTION_UPDATE_MAIN_FAVORITE when a row
 * changed, and adding or removing also updates the app-wide cache keyed by track id. Each method
 * returns true only when the provider reports a row inserted, updated or deleted, and it turns
 * exceptions into false.
 */
package xx.hdvideo.player.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import xx.hdvideo.player.Model.Track;
import xx.hdvideo.player.app.MyApp;

public final class PlaylistFavoriteDao {

    /**
     * Uses the whole-table URI with a track_id filter, so every favorite row of the track is moved
     * to the named playlist. The method returns true if at least one row changed.
     */
    public static boolean setFavoritePlaylist(Context context, Track track, String playlist_name) {

        ContentResolver resolver = context.getContentResolver();

        ContentValues values = new ContentValues();
        values.put("playlist_name", playlist_name);

        String selection = "track_id = ?";

        String[] selectionArgs = new String[]{track.id};

        try {
            int updateRow = resolver.update(MyProvider.FAVORITE_URI, values, selection, selectionArgs);
            return updateRow > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns false when the name already exists, because the UNIQUE conflict makes the provider's
     * insert return null.
     */
    public static boolean createPlaylist(Context context, String playlist) {

        ContentResolver resolver = context.getContentResolver();

        ContentValues values = new ContentValues(1);

        values.put("playlist_name", playlist);

        Uri uri;

        try {
            uri = resolver.insert(MyProvider.PLAYLIST_URI, values);
            return uri!=null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean addFavorite(Context context, Track track, String playlist) {
        ContentResolver resolver = context.getContentResolver();

        // Track fields are copied into the favorite columns as listed; columns not set here, such
        // as the positions and date_added, take their table defaults.
        ContentValues values = new ContentValues();
        values.put("playlist_name", playlist);
        values.put("track_id", track.id);
        values.put("track_name", track.title);
        values.put("stream", track.path);
        values.put("artwork", track.category);
        values.put("channel_id", track.bucketId);
        values.put("channel_title", track.bucketName);
        values.put("type", track.source);
        values.put("publishedAt", track.dateAdded);
        values.put("track_duration", track.duration);

        // This stays false if the insert returns null or throws, and in both cases neither the
        // cache nor the broadcast is touched.
        boolean added = false;
        try {
            Uri uri = resolver.insert(MyProvider.FAVORITE_URI, values);
            added = uri != null;

            if (added) {
                // putIfAbsent leaves an existing cache entry for the same track id in place, even
                // if its source differs.
                MyApp.getInstance().cache.putIfAbsent(track.id, track.source);
                context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE")
                        .putExtra("update_adapter", true));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return added;
    }

    public static boolean addLastView(Context context, Track track) {
        ContentResolver resolver = context.getContentResolver();

        ContentValues values = new ContentValues();
        // Only track_id is supplied, so date_added is filled with the insert time and other is
        // left null.
        values.put("track_id", track.id);
        Uri uri = null;
        try {
            uri = resolver.insert(MyProvider.LAST_VIEW_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return uri != null;
    }


    public static boolean removeFavorite(Context context, String id) {

        boolean removed = false;

        try {
            Log.i("removeFavorite", String.valueOf(id));

            ContentResolver resolver = context.getContentResolver();

            String[] selectionArgs = new String[]{String.valueOf(id)};

            String selection = "track_id = ?";

            // Deletes every favorite row with this track id, across all playlists, and counts them
            // together.
            int rows = resolver.delete(MyProvider.FAVORITE_URI, selection, selectionArgs);

            removed = rows > 0;

            if (removed) {

                // The cache entry is dropped only when at least one row was deleted.
                MyApp.getInstance().cache.remove(String.valueOf(id));

                context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE")
                        .putExtra("update_adapter", true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return removed;
    }

    public static boolean editFavorite(Context context, Track item, String newName) {
        Log.i("editFavorite", item.id);
        try {
            // An empty or null name makes the method return false without any update or broadcast.
            if (!TextUtils.isEmpty(newName)) {
                String[] selectionArgs = new String[]{item.id};

                ContentValues values = new ContentValues();
                values.put("track_name", newName);

                ContentResolver resolver = context.getContentResolver();
                int row = resolver.update(MyProvider.FAVORITE_URI, values,
                        "track_id = ?", selectionArgs);
                if(row > 0)
                    context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE")
                            .putExtra("update_adapter", true));


                // update title of the video
                ContentValues values_img = new ContentValues();
                values_img.put(MediaStore.Video.Media.TITLE, newName);

                // update new name to db media store
                resolver.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values_img, MediaStore.Video.Media._ID+" = ?", selectionArgs);

                return row > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
