/*
 * Exercises MyProvider through the app's ContentResolver, and PlaylistFavoriteDao on top of it.
 * The helper one runs a query, requires exactly one row and returns one column as a string. It
 * uses the four-argument query overload, whose third argument is a Bundle. providerRules covers
 * the MIME types, unique playlist names, updates and deletes through item URIs, and the refusal of
 * the bare base URI. daoRules covers the DAO's effects on MyApp's cache, a broadcast and the
 * MediaStore row.
 */
package xx.hdvideo.player.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import xx.hdvideo.player.Media;
import xx.hdvideo.player.Model.Track;
import xx.hdvideo.player.app.MyApp;

@RunWith(RobolectricTestRunner.class)
public class PlaylistDbTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * The cursor is closed by try-with-resources, and a count other than 1 fails the test before
     * any column is read.
     */
    private String one(Uri uri, String column) {
        try (Cursor cursor = resolver.query(uri, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(column));
        }
    }

    // MyProvider: types of the 6 URIs, item URIs narrow query/update/delete, unknown URI refused, unique playlist names.
    @Test
    public void providerRules() {
        for (String table : new String[] {"favorite", "playlist", "last_view"}) {
            Uri uri = Uri.withAppendedPath(MyProvider.BASE_URI, "table_" + table);
            // Collection URIs give a dir type built from all_ and the table name. Item URIs, with
            // id 3 here, give an item type built from single_, and the id need not exist.
            assertEquals("vnd.android.cursor.dir/vnd.endcodedev.all_" + table, resolver.getType(uri));
            assertEquals("vnd.android.cursor.item/vnd.endcodedev.single_" + table,
                    resolver.getType(Uri.withAppendedPath(uri, "3")));
        }
        // Road and Home are read back as ids 1 and 2 in insertion order, which is why home below
        // is item 2. A second Road is refused.
        assertTrue(PlaylistFavoriteDao.createPlaylist(context, "Road"));
        assertTrue(PlaylistFavoriteDao.createPlaylist(context, "Home"));
        assertFalse(PlaylistFavoriteDao.createPlaylist(context, "Road"));
        Uri home = Uri.withAppendedPath(MyProvider.PLAYLIST_URI, "2");
        assertEquals("Home", one(home, "playlist_name"));
        ContentValues rename = new ContentValues();
        rename.put("playlist_name", "House");
        // The item URI limits the update to row 2, so exactly one row changes even with a null
        // selection.
        assertEquals(1, resolver.update(home, rename, null));
        assertEquals("House", one(home, "playlist_name"));

        for (String id : new String[] {"7", "8"}) {
            Track track = new Track();
            track.id = id;
            PlaylistFavoriteDao.addFavorite(context, track, "Road");
        }
        Uri item8 = Uri.withAppendedPath(MyProvider.FAVORITE_URI, "8");
        assertEquals("8", one(item8, "track_id"));
        // item8 picks the favorite whose track_id is 8, and the selection must match as well. That
        // track is in Road, so asking for House deletes nothing, asking for Road deletes one row,
        // and only track 7 is left.
        assertEquals(0, resolver.delete(item8, "playlist_name = ?", new String[] {"House"}));
        assertEquals(1, resolver.delete(item8, "playlist_name = ?", new String[] {"Road"}));
        assertEquals("7", one(MyProvider.FAVORITE_URI, "track_id"));

        // BASE_URI names no table, so the provider refuses it with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(MyProvider.BASE_URI, null, null, null));
    }

    // PlaylistFavoriteDao: add (cache, broadcast), edit (favorite and MediaStore title, empty refused), move, remove, last view.
    @Test
    public void daoRules() {
        Media.register();
        Track track = new Track();
        // The track id is the id that Media.add returns for the inserted video, so editFavorite
        // can also rename that MediaStore row.
        track.id = String.valueOf(Media.add("Beach", "/sdcard/Beach.mp4", "Camera", 5000, 100, 10));
        track.title = "Beach";
        track.source = "studiovideo";
        assertTrue(PlaylistFavoriteDao.addFavorite(context, track, "Road"));
        // addFavorite records the track's source in MyApp's cache under the track id. It also
        // broadcasts ACTION_UPDATE_MAIN_FAVORITE, the first broadcast of this test.
        assertEquals("studiovideo", MyApp.getInstance().cache.get(track.id));
        assertEquals("ACTION_UPDATE_MAIN_FAVORITE", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        // An empty title is refused. The edit to Sea then changes both the favorite's track_name
        // and the MediaStore title.
        assertFalse(PlaylistFavoriteDao.editFavorite(context, track, ""));
        assertTrue(PlaylistFavoriteDao.editFavorite(context, track, "Sea"));
        assertEquals("Sea", one(MyProvider.FAVORITE_URI, "track_name"));
        assertEquals("Sea", one(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "title"));

        assertTrue(PlaylistFavoriteDao.setFavoritePlaylist(context, track, "Home"));
        assertEquals("Home", one(MyProvider.FAVORITE_URI, "playlist_name"));

        // Removal drops the cache entry too, and a second removal of the same id finds nothing and
        // returns false.
        assertTrue(PlaylistFavoriteDao.removeFavorite(context, track.id));
        assertFalse(MyApp.getInstance().cache.containsKey(track.id));
        assertFalse(PlaylistFavoriteDao.removeFavorite(context, track.id));

        // Last views are not deduplicated, so two calls for one track leave two rows.
        assertTrue(PlaylistFavoriteDao.addLastView(context, track));
        assertTrue(PlaylistFavoriteDao.addLastView(context, track));
        assertEquals(2, resolver.query(MyProvider.LAST_VIEW_URI, null, null, null, null).getCount());
    }
}
