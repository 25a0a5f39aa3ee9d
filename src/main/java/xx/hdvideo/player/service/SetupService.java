/*
 * Runs a background maintenance pass on the IntentService worker thread, in three steps that each
 * catch their own exceptions. First it walks every external video path and writes a PNG thumbnail
 * into the private "covers" directory for any video that has none yet. Videos that yield no bitmap
 * are marked in the cache map it shares with ThumbnailLoader. Next it reloads favorites from
 * MyProvider into the app cache, and last it empties the last-view table when that table holds
 * over 100 rows. A static flag makes a second request return at once while a pass is marked
 * running.
 */
package xx.hdvideo.player.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import xx.hdvideo.player.app.MyApp;
import xx.hdvideo.player.db.MyProvider;
import xx.hdvideo.player.util.ThumbnailLoader;

public class SetupService extends IntentService
{
	/**
	 * Static, so the flag spans service instances; it is set at the start of onHandleIntent and
	 * cleared at its end and in onDestroy.
	 */
	private static AtomicBoolean running = new AtomicBoolean();
	/**
	 * Set to this in onCreate; the first query goes through it.
	 */
	SetupService service;

	public SetupService() { super("SetupService"); }

	/**
	 * The argument is ignored, so the worker thread is always named "SetupService".
	 */
	public SetupService(String name) { super("SetupService"); }

	@Override
	public void onDestroy()
	{
		running.set(false);
		super.onDestroy();
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		service = this;
		// Shares the ThumbnailLoader cache map, so an entry added here makes showThumbnail skip that
		// video.
		cache = (thumbnailLoader = MyApp.getInstance().thumbnailLoader).cache;
		// Same directory name ThumbnailLoader reads from, so the files written here are the ones
		// it shows.
		coversDir = getDir("covers", Context.MODE_PRIVATE);
	}



	@Override
	protected void onHandleIntent(Intent intent)
	{
		if (running.get()) return;
		running.set(true);

		Cursor cursor = null;

		try
		{
			String[] file_col = { MediaStore.Video.Media.DATA };

			cursor = service.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file_col, null, null, null);
			if (cursor != null && cursor.moveToFirst())
			{
				String path;
				String name;
				int column = cursor.getColumnIndex(MediaStore.Video.Media.DATA);

				do
				{
					try
					{
						path = cursor.getString(column);
						name = ThumbnailLoader.thumbnailName(path);

						// Names already in the map are skipped; continue in a do-while jumps to
						// the moveToNext condition, so the walk still advances.
						if (cache.containsKey(name))
						{
							Log.i("initThumb()", "fail");
							continue;
						}

						File file = new File(coversDir, name);
						// An existing file is kept, so each thumbnail is generated once and reused
						// by later passes.
						if (!file.exists())
						{
							Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
							if (bitmap == null)
							{
								// createVideoThumbnail gives null when no frame can be decoded;
								// the marker stops both this loop and showThumbnail from retrying
								// that name while the map lives.
								cache.put(name, placeholder);
							}
							else
							{
								Log.i("initThumb()", "cahce data\n" + file.getAbsolutePath());

								ByteArrayOutputStream bos = new ByteArrayOutputStream();
								// PNG is lossless, so the quality argument has no effect.
								bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

								byte[] bitmapData = bos.toByteArray();

								FileOutputStream fos = null;

								try
								{
									fos = new FileOutputStream(file);
									fos.write(bitmapData);
								}
								catch(Exception e)
								{
									e.printStackTrace();
								}
								finally
								{
									if (fos != null)
									{
										try
										{
											fos.flush();
											fos.close();
										}
										catch(IOException e)
										{
											e.printStackTrace();
										}
									}
								}
							}
						}
						else
							Log.i("initThumb()", "exist");

					}
					catch (Exception e)
					{
						// Caught per row so one failing video does not end the walk.
						e.printStackTrace();
					}
				}
				while (cursor.moveToNext());
			}
			if (cursor != null)
				cursor.close();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			cursor = getContentResolver().query(MyProvider.FAVORITE_URI, new String[]{ "track_id", "type" }, null, null, null);


			final MyApp app = MyApp.getInstance();

			// Cleared before refilling so favorites deleted from the provider drop out of the map.
			app.cache.clear();

			if (cursor != null && cursor.moveToFirst())
			{
				int track_idColumn = cursor.getColumnIndex("track_id");
				int type_Column = cursor.getColumnIndex("type");

				do
				{
					// putIfAbsent keeps the first type read when a track_id repeats.
					app.cache.putIfAbsent(cursor.getString(track_idColumn), cursor.getString(type_Column));
				}
				while (cursor.moveToNext());
			}
			if (cursor != null)
				cursor.close();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			ContentResolver cr = getContentResolver();

			cursor = cr.query(MyProvider.LAST_VIEW_URI, new String[] { "_id" }, null, null, null);

			if (cursor != null)
			{
				int count = cursor.getCount();
				// Over the limit the whole table is deleted, not just the oldest rows: 101 rows
				// leaves none, 100 rows are kept.
				if (count > 100)
					cr.delete(MyProvider.LAST_VIEW_URI, null, null);
				cursor.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Reached even when a step threw, since every step catches its own exceptions.
		running.set(false);
	}


	private ThumbnailLoader thumbnailLoader;
	private ConcurrentHashMap<String, Object> cache;
	/**
	 * Only its identity matters; it marks a name as having no thumbnail.
	 */
	private Object placeholder = new Object();
	private File coversDir;
}
