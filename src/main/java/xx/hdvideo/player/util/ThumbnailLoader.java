/*
 * Shows a stored cover image for a video path in an ImageView using Glide. The file name comes
 * from the path's hash, and any name present in the public cache map is skipped; SetupService
 * shares this map and writes the files into the same covers directory.
 */
package xx.hdvideo.player.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import xx.hdvideo.player.R;

public final class ThumbnailLoader
{
	/**
	 * Static and shared by all instances; each constructor sets it again.
	 */
	public static BitmapFactory.Options options = new BitmapFactory.Options();

	private Context context;
	public ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<String, Object>();
	private Bitmap placeholder;
	private File coversDir;

	public ThumbnailLoader(Context context)
	{
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inDither = false;
		this.context = context;

		placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.add_drop_shadow_image, options);
		coversDir = context.getDir("covers", Context.MODE_PRIVATE);
	}


	public final void loadThumbnail(String video, ImageView iv)
	{
		showThumbnail(thumbnailName(video), iv);
	}

	private void showThumbnail(String name, ImageView iv)
	{
		if (cache.containsKey(name)) return;

		File file = coverFile(name);
		// With no readable file nothing is loaded, so the ImageView keeps its current image.
		if (file.exists() && file.canRead())
			Glide.with(context).load("file:///" + file.getAbsolutePath()).into(iv);
	}

	public static String thumbnailName(String video)
	{
		return "video_" + video.hashCode() + ".png";
	}

	private File coverFile(String name)
	{
		return new File(coversDir, name);
	}
}
