/*
 * Applies window settings from shared static flags in onCreate, so a subclass that calls
 * super.onCreate gets portrait lock, keep-screen-on and resize-on-keyboard behaviour, and its
 * action bar is hidden. The flags are read only here, so a change to them affects activities
 * created after it.
 */
package xx.hdvideo.player;

import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

public class BaseActivity extends FragmentActivity {

	public static volatile boolean switchToNextVideo;
	public static volatile boolean portraitOnly;
	public static volatile boolean keepScreenOn;
	public static volatile boolean mainVideoViewer;
	public static volatile int layoutStyle;
	public static volatile int screenOrientation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (portraitOnly) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		if (keepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		final ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
	}
}
