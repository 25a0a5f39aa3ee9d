/*
 * Static helpers that turn byte sizes, second counts and epoch-second timestamps into display
 * text. They also store ints in an activity's private preferences, check that an intent has a
 * handling activity and wrap a string resource in bold tags.
 */
package xx.hdvideo.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class FormatUtils
{

	public static String formatSize(final long size)
	{
		if (size < 1024) return size + " B";
		// exp is the largest power of 1024 not above size; e.g. 1,572,864 gives exp 2, unit "M",
		// "1.5 MB".
		final int exp = (int) (Math.log(size) / Math.log(1024));
		String str = "KMGTPE";
		str = "" + str.charAt(exp - 1);
		return String.format("%.1f %sB", size / Math.pow(1024, exp), str);
	}

	public static void saveInt(Activity a, String k, int v)
	{
		// commit writes synchronously; loadInt returns 0 for a key never saved.
		a.getPreferences(Context.MODE_PRIVATE).edit().putInt(k, v).commit();
	}

	public static int loadInt(Activity a, String k)
	{
		return a.getPreferences(Context.MODE_PRIVATE).getInt(k, 0);
	}


	public static String formatDuration(final long duration)
	{
		StringBuilder sb = new StringBuilder();
		// The input is in seconds: 3725 gives "1:02:05" and 65 gives "01:05"; hours are not
		// zero-padded.
		int d = (int) duration;
		int hours = d / 3600;
		d -= hours * 3600;
		int minutes = d / 60;
		d -= minutes * 60;
		int seconds = d;

		if (hours > 0)
		{
			sb.append(String.valueOf(hours));
			sb.append(":");
		}

		sb.append(minutes < 10
					? "0" + String.valueOf(minutes)
					: String.valueOf(minutes));
		sb.append(":");
		sb.append(seconds < 10
					? "0" + String.valueOf(seconds)
					: String.valueOf(seconds));

		return sb.toString();
	}


	public static String formatDate(long timestamp)
	{
		// Seconds are scaled to milliseconds, and UTC formatting gives the same date on every
		// device time zone.
		Date date = new Date(timestamp * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.format(date);
	}


	public static boolean isIntentAvailable(Context context, Intent intent)
	{
		return context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
	}


	public static String getResString(Context context, int text)
	{
		// Bold tags only take effect where the text is rendered as HTML.
		return "<b>" + context.getString(text) + "</b>";
	}
}
