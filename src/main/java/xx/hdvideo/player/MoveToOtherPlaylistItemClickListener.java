/*
 * Forwards a tap on a playlist row to the move activity: the adapter item at the tapped position
 * is a Cursor on that row, and its playlist_name value becomes the target for moveToPlaylist.
 */
package xx.hdvideo.player;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class MoveToOtherPlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final Welltech_allforxxHd_MoveToOtherPlaylistActivity activity;

    MoveToOtherPlaylistItemClickListener(Welltech_allforxxHd_MoveToOtherPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        if (cursor != null) {
            this.activity.moveToPlaylist(cursor.getString(cursor.getColumnIndex("playlist_name")));
        }
    }
}
