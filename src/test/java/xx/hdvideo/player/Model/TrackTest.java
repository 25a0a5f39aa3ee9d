/*
 * Checks Track's Parcelable round trip and its equals and hashCode using one fully filled sample.
 * The helper returns a new instance on each call, so each variant can be changed without touching
 * the others.
 */
package xx.hdvideo.player.Model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackTest {

    private static Track track() {
        Track track = new Track();
        track.id = "7";
        track.title = "Beach";
        track.path = "/sdcard/Beach.mp4";
        track.category = "art";
        track.bucketId = "12";
        track.bucketName = "Camera";
        track.source = "studiovideo";
        track.duration = "01:05";
        track.dateAdded = "1970-01-01";
        track.extra = "x";
        return track;
    }

    /**
     * Lists the fields in a fixed order, so assertArrayEquals shows which field a round trip lost.
     */
    private static String[] fields(Track t) {
        return new String[] {t.id, t.title, t.path, t.category, t.bucketId, t.bucketName, t.source, t.duration, t.dateAdded, t.extra};
    }

    // Track: a parcel round trip keeps every field; equality and hash follow exactly id, path, category, title.
    @Test
    public void parcelAndEquality() {
        Track track = track();
        Parcel parcel = Parcel.obtain();
        track.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start before reading. Without this, createFromParcel would
        // begin reading after the written data.
        parcel.setDataPosition(0);
        Track copy = Track.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertArrayEquals(fields(track), fields(copy));

        Track other = track();
        // Changes only fields outside the equality key, so the two tracks must still be equal and
        // have equal hashes.
        other.bucketId = other.bucketName = other.source = other.duration = other.dateAdded = other.extra = "y";
        assertEquals(track, other);
        assertEquals(track.hashCode(), other.hashCode());
        Track[] differs = {track(), track(), track(), track()};
        differs[0].id = "8";
        differs[1].path = "/sdcard/Sea.mp4";
        // A null category must still count as different, so equals has to handle null.
        differs[2].category = null;
        differs[3].title = "Sea";
        for (Track differ : differs) {
            assertNotEquals(track, differ);
            // Distinct hashes are asserted as well, which is stricter than the hashCode contract
            // requires.
            assertNotEquals(track.hashCode(), differ.hashCode());
        }
    }
}
