/*
 * Exercises the full-screen video player and its popup service. The play helper builds VideoItem
 * entries with paths /v0, /v1 and so on, then launches the player at a given index with any extra
 * intent fields. The player is then checked through its VideoView shadow, its completion listener
 * is fired by hand, and the popup service is built from the intent the player started.
 * BaseActivity.switchToNextVideo is a static flag shared across tests, so it is captured per
 * instance and restored after each test.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.View;
import android.widget.VideoView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import xx.hdvideo.player.data.VideoItem;
import xx.hdvideo.player.player_video.Welltech_allforxxHd_VideoViewActivity;
import xx.hdvideo.player.services.FloatingViewService;
import xx.hdvideo.player.util.PositionStore;

/** The player and the popup player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Captured when JUnit creates the test instance, before the test changes the flag.
     */
    private final boolean switchToNextVideo = BaseActivity.switchToNextVideo;

    @After
    public void restore() {
        BaseActivity.switchToNextVideo = switchToNextVideo;
    }

    /**
     * Example: play(1, 2, ...) builds /v0 and /v1 and opens at /v1. The extras intent is modified
     * in place, and putExtra returns that same intent.
     */
    private static ActivityController<Welltech_allforxxHd_VideoViewActivity> play(int position, int count, Intent extras) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            videos.add(new VideoItem());
            videos.get(i).path = "/v" + i;
        }
        return Robolectric.buildActivity(Welltech_allforxxHd_VideoViewActivity.class, extras
                .putExtra("EXTRA_VIDEOS", videos).putExtra("EXTRA_POSITION", position)).setup();
    }

    private static VideoView video(Activity player) {
        return player.findViewById(R.id.video_view);
    }

    /**
     * Returns the listener the player registered on its VideoView. Calling it directly simulates
     * the end of playback.
     */
    private static OnCompletionListener completion(Activity player) {
        return shadowOf(video(player)).getOnCompletionListener();
    }

    // Plays the item from its saved time and saves the time on pause.
    @Test
    public void resumesAndSavesPosition() {
        VideoItem saved = new VideoItem();
        saved.path = "/v1";
        saved.position = 1500;
        // Saving under /v1 before launch shows that the player looks up the saved time by the
        // item's path.
        PositionStore.savePosition(RuntimeEnvironment.getApplication(), saved);
        ActivityController<Welltech_allforxxHd_VideoViewActivity> player = play(1, 2, new Intent());
        assertEquals("/v1", shadowOf(video(player.get())).getVideoPath());
        // The shadow VideoView reports the seeked position, so 1500 means the player sought to the
        // saved time.
        assertEquals(1500, video(player.get()).getCurrentPosition());
        video(player.get()).seekTo(4000);
        // Pausing is the step that must write the current time, here 4000, back to the store.
        player.pause();
        assertEquals(4000, PositionStore.loadPosition(player.get(), "/v1"));
    }

    // On completion the next item with the flag on, else (or at the end) finish; an empty list finishes.
    @Test
    public void completionAndEmptyList() {
        BaseActivity.switchToNextVideo = true;
        Activity player = play(0, 2, new Intent()).get();
        // At index 0 of 2 with the flag on, completion moves to /v1. The second completion, at the
        // last item, finishes the player.
        completion(player).onCompletion(null);
        assertEquals("/v1", shadowOf(video(player)).getVideoPath());
        completion(player).onCompletion(null);
        assertTrue(player.isFinishing());

        BaseActivity.switchToNextVideo = false;
        player = play(0, 2, new Intent()).get();
        completion(player).onCompletion(null);
        assertTrue(player.isFinishing());
        // A count of 0 gives an empty list, and the player finishes without any completion.
        assertTrue(play(0, 0, new Intent()).get().isFinishing());
    }

    // Popup hands list, index and time to the service, whose open_full_video hands them back.
    @Test
    public void popupRoundTrip() {
        // START_FROM 2500 at index 1 should come back unchanged from the service.
        Activity player = play(1, 2, new Intent().putExtra("START_FROM", 2500)).get();
        player.findViewById(R.id.popup).performClick();
        assertTrue(player.isFinishing());
        Intent popup = shadowOf(player).getNextStartedService();
        assertEquals(FloatingViewService.class.getName(), popup.getComponent().getClassName());

        // Start ids 1 and 2 mimic two separate startService calls.
        ServiceController<FloatingViewService> controller = Robolectric.buildService(FloatingViewService.class, popup).create().startCommand(0, 1);
        FloatingViewService service = controller.get();
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        // Counted after the first start, so the second start can be compared against it.
        int shown = windowManager.getViews().size();
        // A second start replaces the overlay rather than adding another.
        controller.startCommand(0, 2);
        List<View> windows = windowManager.getViews();
        assertEquals(shown, windows.size());
        // The newest window is the overlay created by the latest start.
        windows.get(windows.size() - 1).findViewById(R.id.open_full_video).performClick();
        Intent back = shadowOf(service).getNextStartedActivity();
        assertEquals(Welltech_allforxxHd_VideoViewActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("EXTRA_POSITION", -1));
        assertEquals(2500, back.getIntExtra("START_FROM", -1));
        assertEquals(2, ((ArrayList<?>) back.getSerializableExtra("EXTRA_VIDEOS")).size());
    }
}
