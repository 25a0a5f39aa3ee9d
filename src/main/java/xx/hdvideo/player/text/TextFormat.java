package xx.hdvideo.player.text;

import xx.hdvideo.player.util.FormatUtils;

public final class TextFormat
{
	/**
	 * Takes milliseconds, as VideoItem.duration holds them, and shows whole seconds the way
	 * FormatUtils.formatDuration does: 125400 gives "02:05".
	 */
	public static String format(int duration)
	{
		return FormatUtils.formatDuration(duration / 1000);
	}
}
