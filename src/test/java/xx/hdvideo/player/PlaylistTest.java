/*
 * Follows a track through playlist screens chained by startActivityForResult: the menu opens a
 * picker, and the picker opens a create screen. Each screen's result is fed back by hand with
 * receiveResult, because Robolectric does not pass results between separately built activities.
 * The picker's list is filled by a background load, so every check on it waits through
 * Media.waitFor. The outcome is read from the favorites table through the content provider, keyed
 * by track id 7. The second half relies on that stored row to reach the move branch.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import xx.hdvideo.player.Model.Track;
import xx.hdvideo.player.db.MyProvider;
import xx.hdvideo.player.db.PlaylistFavoriteDao;

/** Playlists reached from the track menu. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    // Menu -> new playlist (empty or taken name refused) -> track added; then moved to another playlist.
    @Test
    public void addToNewPlaylistThenMove() throws Exception {
        Track track = new Track();
        track.id = "7";
        track.title = "Beach";
        track.path = "/b";
        track.bucketName = "Camera";
        track.source = "studiovideo";
        Intent menuIntent = new Intent(RuntimeEnvironment.getApplication(), Welltech_allforxxHd_MenuActivity.class)
                .putExtra("EXTRA_TRACK", (Parcelable) track);
        Activity menu = Robolectric.buildActivity(Welltech_allforxxHd_MenuActivity.class, menuIntent).setup().get();
        menu.findViewById(R.id.menuAddToPlaylist).performClick();
        // Fails if the menu started a different screen, so it also checks which screen the click
        // chose.
        Intent moveIntent = started(menu, Welltech_allforxxHd_MoveToPlaylistActivity.class);
        Activity move = Robolectric.buildActivity(Welltech_allforxxHd_MoveToPlaylistActivity.class, moveIntent).setup().get();
        move.findViewById(R.id.newButton).performClick();
        Intent makeIntent = started(move, Welltech_allforxxHd_MakePlaylistActivity.class);
        Activity make = Robolectric.buildActivity(Welltech_allforxxHd_MakePlaylistActivity.class, makeIntent).setup().get();
        // Clicking create with the name field still empty must be refused with a toast.
        make.findViewById(R.id.create).performClick();
        assertEquals(make.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());
        ((EditText) make.findViewById(R.id.playlist)).setText("Trips");
        make.findViewById(R.id.create).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(make).getResultCode());

        // Passes the create screen's result to the picker, which should then list the new
        // playlist.
        shadowOf(move).receiveResult(makeIntent, Activity.RESULT_OK, shadowOf(make).getResultIntent());
        ListView list = move.findViewById(R.id.grid);
        Media.waitFor(() -> list.getCount() == 1);
        assertEquals("Trips", ((Cursor) list.getItemAtPosition(0)).getString(1));
        // Delivering the same result a second time asks for the name Trips again, which must be
        // refused because it is taken.
        shadowOf(move).receiveResult(makeIntent, Activity.RESULT_OK, shadowOf(make).getResultIntent());
        Media.waitFor(() -> move.getString(R.string.playlist_created_fail).equals(ShadowToast.getTextOfLatestToast()));
        // Picking the only row adds the track to Trips and finishes the picker with RESULT_OK.
        shadowOf(list).performItemClick(0);
        Media.waitFor(move::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(move).getResultCode());
        assertEquals("Trips", playlist());
        // The menu closes once the picker reports success.
        shadowOf(menu).receiveResult(moveIntent, Activity.RESULT_OK, null);
        assertTrue(menu.isFinishing());

        // A second playlist is created directly through the DAO, so the move screen has a
        // destination.
        PlaylistFavoriteDao.createPlaylist(menu, "Later");
        menu = Robolectric.buildActivity(Welltech_allforxxHd_MenuActivity.class, menuIntent).setup().get();
        menu.findViewById(R.id.menuAddToPlaylist).performClick();
        // Because the track is now in a playlist, the menu opens the move-to-other screen instead.
        Intent otherIntent = started(menu, Welltech_allforxxHd_MoveToOtherPlaylistActivity.class);
        Activity other = Robolectric.buildActivity(Welltech_allforxxHd_MoveToOtherPlaylistActivity.class, otherIntent).setup().get();
        ListView otherList = other.findViewById(R.id.grid);
        Media.waitFor(() -> otherList.getCount() == 2);
        // Row 1 of the two listed playlists is picked, and the single-row check in playlist()
        // shows the track moved rather than joining a second playlist.
        shadowOf(otherList).performItemClick(1);
        Media.waitFor(other::isFinishing);
        assertEquals("Later", playlist());
    }

    private static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Asserts exactly one favorites row for track 7, so a move that left the old row behind fails
     * here.
     */
    private static String playlist() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MyProvider.FAVORITE_URI, new String[] {"playlist_name"}, "track_id = '7'", null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
