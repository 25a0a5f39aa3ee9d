/*
 * Keeps the list and current index from the intent, checks them once in onCreate, then drives the
 * VideoView through play for each index. onPause writes the current time back through
 * PositionStore so that a later play(-1) resumes there. onCompletion moves the index forward, and
 * the popup click passes the list, index and live time on, then closes this screen. play must run
 * only after the index check and the view lookups, since it reads videos, titleView and videoView
 * without null checks.
 */
package xx.hdvideo.player.player_video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

import xx.hdvideo.player.BaseActivity;
import xx.hdvideo.player.R;
import xx.hdvideo.player.data.VideoItem;
import xx.hdvideo.player.services.FloatingViewService;
import xx.hdvideo.player.util.PositionStore;

/**
 * Plays EXTRA_VIDEOS from EXTRA_POSITION, starting at START_FROM ms or, without it, where the file
 * was left. The popup button hands the same list, index and time to FloatingViewService.
 */
public class Welltech_allforxxHd_VideoViewActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener {
    private ArrayList<VideoItem> videos;
    private int position;
    private VideoView videoView;
    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra gives null, which the check below catches; the cast is unchecked, so a
        // list of another element type fails only when an item is read.
        videos = (ArrayList<VideoItem>) intent.getSerializableExtra("EXTRA_VIDEOS");
        position = intent.getIntExtra("EXTRA_POSITION", 0);
        // Nothing to play: no list, or an index outside it.
        if (videos == null || position < 0 || position >= videos.size()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_video_view);
        titleView = (TextView) findViewById(R.id.title);
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(this);
        findViewById(R.id.popup).setOnClickListener(this);
        play(intent.getIntExtra("START_FROM", -1));
    }

    /**
     * -1 means no time was handed on, so the position saved for the file is used.
     */
    private void play(int startFrom) {
        VideoItem item = videos.get(position);
        titleView.setText(item.title);
        videoView.setVideoPath(item.path);
        // The chosen start time is applied before start, so playback begins there rather than at
        // zero.
        videoView.seekTo(startFrom >= 0 ? startFrom : PositionStore.loadPosition(this, item.path));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // videoView stays null when onCreate finished early on a bad list or index, so nothing is
        // saved then.
        if (videoView != null) {
            VideoItem item = videos.get(position);
            // The time is stored on the item itself, so PositionStore receives it together with
            // the item's path.
            item.position = videoView.getCurrentPosition();
            PositionStore.savePosition(this, item);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Advances only while a next item exists: with 3 videos at index 2, 2 + 1 < 3 is false and
        // the screen closes. play(-1) starts the next file at its saved time.
        if (switchToNextVideo && position + 1 < videos.size()) {
            position++;
            play(-1);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The current index and millisecond time travel with the list, so the service continues
        // from the same point, and this screen then closes.
        startService(new Intent(this, FloatingViewService.class)
                .putExtra("EXTRA_VIDEOS", videos)
                .putExtra("EXTRA_POSITION", position)
                .putExtra("START_FROM", videoView.getCurrentPosition()));
        finish();
    }
}
