/*
 * Saves and reads each video's playback position in the default shared preferences, keyed by its
 * path; a path never saved reads back as 0.
 */
package xx.hdvideo.player.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import xx.hdvideo.player.data.VideoItem;

public final class PositionStore
{
	public static void savePosition(Context ctx, VideoItem vitem)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		prefs.edit()
				.putInt(vitem.path, vitem.position)
				.commit();
	}


	public static int loadPosition(Context ctx, String path)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		return prefs.getInt(path, 0);
	}
}
