/*
 * Plays one video from a passed list in a draggable overlay window drawn above other apps.
 * onStartCommand reads the list, index and start offset from the intent, adds the overlay and
 * starts playback, then wires play/pause, seeking, close, a switch to the full-screen player and a
 * drag handle. progressUpdater reposts itself every 100 ms to move the seek bar and elapsed-time
 * label. A single tap on the handle, routed through gestureDetector, toggles the controls and
 * schedules hideControls five seconds later. Any exception during setup stops the service, and
 * onDestroy removes the overlay.
 */
package xx.hdvideo.player.services;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

import xx.hdvideo.player.R;
import xx.hdvideo.player.player_video.Welltech_allforxxHd_VideoViewActivity;
import xx.hdvideo.player.text.TextFormat;
import xx.hdvideo.player.data.VideoItem;

public class FloatingViewService extends Service
{
	VideoItem currentVideo;
	/**
	 * position indexes videos; startFrom is a playback offset in milliseconds, -1 when START_FROM
	 * is absent.
	 */
	int position, startFrom;

	ArrayList<VideoItem> videos = new ArrayList<VideoItem>();

	VideoView videoView;
	WindowManager windowManager;
	View floatingView, controls;
	ImageView playPauseButton;

	SeekBar seekBar;
	TextView durationText, timeView;


	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);
		try
		{
			videos = (ArrayList<VideoItem>) intent.getExtras().get("EXTRA_VIDEOS");
			position = intent.getIntExtra("EXTRA_POSITION", 0);
			// An out-of-range index throws, reaching the catch below, which stops the service.
			currentVideo = videos.get(position);
			startFrom = intent.getExtras().getInt("START_FROM", -1);

			// A later start replaces the overlay of an earlier one, which onDestroy would not remove.
			if (floatingView != null)
				windowManager.removeView(floatingView);

			floatingView = LayoutInflater.from(this).inflate(R.layout.macrotech_layout_floating_widget, null);

			// Full width and content height; TYPE_PHONE places the view above other apps, and
			// FLAG_NOT_FOCUSABLE leaves key input to the window behind it.
			final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_PHONE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT
			);

			// With TOP gravity, x and y are offsets from the top, and the drag handler rewrites
			// them.
			params.gravity = Gravity.TOP;
			params.x = 0;
			params.y = 0;
			//Add the view to the window
			windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);


			// If adding the overlay fails, the exception reaches the catch and stops the service.
			windowManager.addView(floatingView, params);

			final View durationView = floatingView.findViewById(R.id.file_duration);
			playPauseButton = (ImageView) floatingView.findViewById(R.id.progress_circular);


			durationText = (TextView) floatingView.findViewById(R.id.line1);
			durationText.setText(TextFormat.format(currentVideo.duration));


			timeView = (TextView) floatingView.findViewById(R.id.custom);
			controls = floatingView.findViewById(R.id.music_controls);


			seekBar =  (SeekBar) floatingView.findViewById(R.id.wrap_content);


			videoView = (VideoView) floatingView.findViewById(R.id.radio);

			videoView.setVideoPath(currentVideo.path);
			videoView.start();
			videoView.seekTo(startFrom);
			// First progress update after 100 ms; the runnable then keeps reposting itself.
			videoView.postDelayed(progressUpdater, 100);

			playPauseButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					if(videoView.isPlaying())
					{
						videoView.pause();
						playPauseButton.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_arrow_back));
					}
					else
					{
						videoView.start();
						playPauseButton.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_action_share));
					}
				}
			});
			videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer mediaPlayer)
				{
					// Finishing the video ends the service rather than moving to the next item in
					// videos.
					FloatingViewService.this.stopSelf();
				}
			});
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
			{
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
				{
					// Only user drags seek; otherwise each 100 ms setProgress from progressUpdater
					// would seek the video onto its own position.
					if (videoView != null && fromUser) {
						videoView.seekTo(progress);
					}
				}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {}
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {}
			});
			videoView.setKeepScreenOn(true);


			ImageView closeWidget = (ImageView) floatingView.findViewById(R.id.close_btn);
			closeWidget.setOnClickListener(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						// stopSelf leads to onDestroy, which removes the overlay.
						stopSelf();
					}
				}
			);
			ImageView openFullScreen  = (ImageView) floatingView.findViewById(R.id.open_full_video);
			openFullScreen.setOnClickListener(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Sends the same extra keys this service reads, with the current position,
						// so the full-screen player resumes at the same point; NEW_TASK is
						// required when starting an activity from a Service.
						Intent intent = new Intent(FloatingViewService.this, Welltech_allforxxHd_VideoViewActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("EXTRA_POSITION", position);
						intent.putExtra("EXTRA_VIDEOS", videos);
						intent.putExtra("START_FROM", videoView.getCurrentPosition());
						startActivity(intent);
						stopSelf();
					}
				}
			);

			floatingView.findViewById(R.id.scroll).setOnTouchListener(
				new View.OnTouchListener()
				{
					// Window position and raw screen point at touch-down; each move is measured
					// from these rather than accumulated.
					private int startX, startY;
					private float downRawX, downRawY;
					@Override
					public boolean onTouch(View view, MotionEvent event)
					{
						// Every event also feeds gestureDetector, so a tap toggles the controls
						// while dragging still works.
						gestureDetector.onTouchEvent(event);
						switch (event.getAction())
						{
							case MotionEvent.ACTION_DOWN:
								startX = params.x;
								startY = params.y;
								downRawX = event.getRawX();
								downRawY = event.getRawY();
								// Returning true on DOWN is what delivers the later MOVE and UP
								// events here.
								return true;
							case MotionEvent.ACTION_UP:
							{
								int threshold = 10;
								int dx = (int) (event.getRawX() - downRawX);
								int dy = (int) (event.getRawY() - downRawY);
								// Both signed offsets below 10 px, e.g. dx = 3 and dy = 4, count
								// as a tap and show durationView.
								if (dx < threshold && dy < threshold && floatingView != null)
								{
									durationView.setVisibility(View.VISIBLE);
									return true;
								}
								return true;
							}
							case MotionEvent.ACTION_MOVE:
								// Example: press at raw (100, 200) with the window at (0, 0), move
								// to (130, 260), and the window moves to (30, 60).
								params.x = startX + (int) (event.getRawX() - downRawX);
								params.y = startY + (int) (event.getRawY() - downRawY);
								windowManager.updateViewLayout(floatingView, params);
								return true;
							default:
				                break;
						}
						return false;
					}
				}
			);

		}
		catch (Exception e)
		{
			stopSelf();
		}

		// After a kill the system may restart the service with a null intent; that throws in the
		// try above and the service stops itself.
		return START_STICKY;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Removes the overlay so it does not outlive the service.
		if (floatingView != null)
			windowManager.removeView(floatingView);
	}



	/**
	 * Hides both the controls and the play button if they are showing; exceptions are only logged.
	 */
	private Runnable hideControls = new Runnable()
	{
		@Override
		public void run()
		{
			try
			{
				if (controls.getVisibility() == View.VISIBLE)
				{
					playPauseButton.setVisibility(View.GONE);
					controls.setVisibility(View.GONE);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};



	// Gesture detection
	GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener()
	{
		@Override
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public boolean onSingleTapConfirmed(MotionEvent event)
		{
			// The pending hide is cancelled first, so the five-second timer restarts from the
			// latest tap.
			controls.removeCallbacks(hideControls);
			if (controls.getVisibility() == View.GONE)
			{
				controls.setVisibility(View.VISIBLE);
				playPauseButton.setVisibility(View.VISIBLE);
			}
			else
			{
				controls.setVisibility(View.GONE);
				playPauseButton.setVisibility(View.GONE);
			}
			controls.postDelayed(hideControls, 5000);
			return super.onSingleTapConfirmed(event);
		}
	};

	GestureDetector gestureDetector = new GestureDetector(tapListener);

	private Runnable progressUpdater = new Runnable()
	{
		@SuppressLint("NewApi")
		@Override
		public void run()
		{
			try
			{
				// Drops any queued copy before running, so only one repost chain is active.
				videoView.removeCallbacks(progressUpdater);
				final double current = videoView.getCurrentPosition();
				// Updated only once the position is positive; before that, getDuration may not yet
				// report a length.
				if (current > 0)
				{
					seekBar.setMax(videoView.getDuration());
					seekBar.setProgress((int) current);
				}

				// Example: current = 3,725,000 ms gives time 125,000, min 2, sec 5, hours 1, shown
				// as "01:02:05"; 65,000 ms shows "01:05".
				final double time = current % (60 * 60 * 1000);
				final int min = (int) (time / (60 * 1000));
				final int sec = (int) ((time % (60 * 1000)) / (1000));
				final int hours = (int) (current / (60 * 60 * 1000));
				String timeStr = hours > 0 ? String.format("%02d:%02d:%02d", hours, min, sec) : String.format("%02d:%02d", min, sec);
				timeView.setText(timeStr);

				// If an exception is thrown before this line, no repost is made and updates stop.
				videoView.postDelayed(this, 100);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent)
	{
		// Binding is not supported; the service is used only through onStartCommand.
		return null;
	}

}
