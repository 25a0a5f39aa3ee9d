/*
 * Turns a tap on a playlist row into addToFavorite: the adapter returns a Cursor on the tapped
 * row, and that row's playlist_name value names the playlist the track is added to.
 */
package xx.hdvideo.player;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class MoveToPlaylistItemClickListener implements
		AdapterView.OnItemClickListener {
	final Welltech_allforxxHd_MoveToPlaylistActivity activity;

	MoveToPlaylistItemClickListener(
			Welltech_allforxxHd_MoveToPlaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor cursor = (Cursor) parent.getItemAtPosition(position);
		if (cursor != null) {
			this.activity.addToFavorite(cursor.getString(cursor
					.getColumnIndex("playlist_name")));
		}
	}
}
