package xx.hdvideo.player.folder;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * Loads the distinct bucket display names of external videos; repeated names collapse into one
 * entry, kept in the order first read.
 */
public final class CategoriesLoader extends AsyncTaskLoader<HashSet<String>>
{
	final Context appContext;

	public CategoriesLoader(Context context, Context appContext)
	{
		super(context);
		this.appContext = appContext;
	}

	@Override
	public HashSet<String> loadInBackground()
	{
		HashSet<String> folders = new LinkedHashSet<String>();

		String[] projection = {MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};


		Cursor cursor = appContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
		// A null cursor or an empty result returns an empty set.
		if (cursor != null && cursor.moveToFirst())
		{
			String bucketName = null;
			int column = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
			do
			{
				// A null name becomes a null entry.
				bucketName = cursor.getString(column);
				folders.add(bucketName);
			}
			while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();

		return folders;
	}
}
