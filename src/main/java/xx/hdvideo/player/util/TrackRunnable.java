/*
 * Wraps one call that records a track as last viewed, so it can run on another thread; exceptions
 * are logged and swallowed.
 */
package xx.hdvideo.player.util;

import android.content.Context;

import xx.hdvideo.player.Model.Track;
import xx.hdvideo.player.db.PlaylistFavoriteDao;

public final class TrackRunnable implements Runnable
{
	final Context context;
	final Track track;


	public TrackRunnable(Context context, Track track)
	{
		this.context = context;
		this.track = track;
	}

	@Override
	public void run()
	{
		try
		{
			PlaylistFavoriteDao.addLastView(context, track);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
