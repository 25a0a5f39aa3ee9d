/*
 * Drives the track menu screen through Robolectric. A hand-built Track is passed as a parcelable
 * extra, the info and share buttons are clicked, and their dialogs, toasts and started intents are
 * read back through shadows. The same intent is reused to build a second menu, because the first
 * finishes after the failed share. Package manager entries added partway through decide which
 * share branch the menu takes.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import xx.hdvideo.player.Model.Track;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Supplies a real, empty file, so the info dialog can report a size of 0 B and a readable
     * file. The rule deletes the file after the test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    // Info lists the file's details under bold labels; share with no app toasts cannot_share and closes.
    @Test
    public void infoAndShareWithoutApp() throws Exception {
        File file = tmp.newFile("Beach.mp4");
        Track track = new Track();
        track.id = "7";
        track.title = "Beach";
        track.path = file.getPath();
        // The track travels as a Parcelable, so the menu reads it back through Track's own parcel
        // code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Welltech_allforxxHd_MenuActivity.class)
                .putExtra("EXTRA_TRACK", (Parcelable) track);
        Welltech_allforxxHd_MenuActivity menu =
                Robolectric.buildActivity(Welltech_allforxxHd_MenuActivity.class, intent).setup().get();
        menu.findViewById(R.id.menuInfo).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Beach", shadowOf(dialog).getTitle().toString());
        Spanned message = (Spanned) shadowOf(dialog).getMessage();
        List<String> bold = new ArrayList<>();
        // Collects the text under each bold StyleSpan, so the label styling is checked separately
        // from the plain text.
        for (StyleSpan span : message.getSpans(0, message.length(), StyleSpan.class)) {
            if (span.getStyle() == Typeface.BOLD) bold.add(message.subSequence(message.getSpanStart(span), message.getSpanEnd(span)).toString());
        }
        assertTrue(bold.toString(), bold.containsAll(List.of("Size", "Can read", "Path")));
        // The new file is empty, which fixes the size line at 0 B.
        assertTrue(message.toString(), message.toString().contains("Size: 0 B\nCan read: Yes"));
        assertTrue(message.toString(), message.toString().contains("Path: " + file.getAbsolutePath()));

        menu.findViewById(R.id.menuShareLink).performClick();
        // No activity is registered for ACTION_SEND yet, so the menu takes its no-app branch.
        assertEquals(menu.getString(R.string.cannot_share), ShadowToast.getTextOfLatestToast());
        assertTrue(menu.isFinishing());

        // With an app that takes videos, share opens the chooser for the video.
        ComponentName sharer = new ComponentName("p.share", "p.share.Send");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(sharer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("video/*");
        pm.addIntentFilterForActivity(sharer, filter);
        // A fresh menu is built because the first one has already finished.
        menu = Robolectric.buildActivity(Welltech_allforxxHd_MenuActivity.class, intent).setup().get();
        menu.findViewById(R.id.menuShareLink).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent's type must
        // match the registered filter.
        assertEquals("video/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
