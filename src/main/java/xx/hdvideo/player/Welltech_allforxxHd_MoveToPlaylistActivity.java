/*
 * Adds a track, passed in as the EXTRA_TRACK parcelable, to a playlist the user chooses. Playlist
 * rows come from MyProvider.PLAYLIST_URI through loader 12345 and are swapped into the list
 * adapter. A row tap reaches addToFavorite via MoveToPlaylistItemClickListener. The DAO write runs
 * on a new thread and its result returns through the handler for a toast and finish. The
 * new-playlist button starts the make-playlist screen with request 3340, and a returned title is
 * created and the list reloaded.
 */
package xx.hdvideo.player;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import xx.hdvideo.player.Model.Track;
import xx.hdvideo.player.db.MyProvider;
import xx.hdvideo.player.db.PlaylistFavoriteDao;

public class Welltech_allforxxHd_MoveToPlaylistActivity extends Activity implements
		LoaderManager.LoaderCallbacks, OnClickListener {

	private ListView listView;
	private ImageView newPlaylistButton;
	protected PlaylistCursorAdapter adapter;

	private Track track;
	/**
	 * Built on the main thread with the activity, so the work posted from background threads runs
	 * on the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		Cursor cursor = (Cursor) data;
		// The adapter stays null if onCreate finished early for a missing track, and a null cursor
		// is ignored rather than clearing the list.
		if (adapter != null && cursor != null) {
			adapter.swapCursor(cursor);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		this.track = getIntent().getParcelableExtra("EXTRA_TRACK");
		// Without a track the screen has nothing to add, so it closes before any layout, adapter
		// or loader is created.
		if (track == null) {
			finish();
			return;
		}

		setContentView(R.layout.macrotech_activity_move_to_playlist);
		listView = (ListView) findViewById(R.id.grid);

		newPlaylistButton = (ImageView) findViewById(R.id.newButton);
		newPlaylistButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Welltech_allforxxHd_MoveToPlaylistActivity.this,
						Welltech_allforxxHd_MakePlaylistActivity.class);
				startActivityForResult(intent, 3340);
			}
		});

		Button cancelButton = (Button) findViewById(R.id.cancel);
		Button okButton = (Button) findViewById(R.id.ok);
		cancelButton.setOnClickListener(this);
		// Unlike the move screen, the OK button is wired here as well as cancel.
		okButton.setOnClickListener(this);

		final String[] from = new String[] { "playlist_name" };
		final int[] to = new int[] { R.id.title };
		adapter = new PlaylistCursorAdapter(Welltech_allforxxHd_MoveToPlaylistActivity.this, from, to);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MoveToPlaylistItemClickListener(this));

		getLoaderManager().initLoader(12345, null, this);

	}

	/**
	 * Binds each row's playlist_name to R.id.title. It is created with no cursor and flags 0, so
	 * rows appear only after the loader delivers a cursor.
	 */
	protected final class PlaylistCursorAdapter extends SimpleCursorAdapter {

		public PlaylistCursorAdapter(final Context context, final String[] from, final int[] to) {
			super(context, R.layout.macrotech_row_add_to_playlist, null, from, to, 0);
			final LayoutInflater inflater = LayoutInflater.from(context);
			inflater.inflate(R.layout.macrotech_row_add_to_playlist, null);
		}

		@Override
		public final void bindView(final View view, final Context context, final Cursor cursor) {
			super.bindView(view, context, cursor);

		}
	}

	final void addToFavorite(final String playlistName) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The DAO call runs on the new thread, and the boolean it returns is the only
				// value handed back to the UI.
				final boolean added = PlaylistFavoriteDao.addFavorite(getApplicationContext(), track,
						playlistName);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Success shows the added_in_favorite toast and sets RESULT_OK. Failure
						// shows cannot_add_into_favorite and sets no result, so the caller
						// receives the default RESULT_CANCELED. The screen closes either way.
						if (added) {
							Toast.makeText(Welltech_allforxxHd_MoveToPlaylistActivity.this, track.title+" "+getResources().getString(R.string.added_in_favorite), Toast.LENGTH_SHORT).show();
							setResult(RESULT_OK);
						} else {
							Toast.makeText(Welltech_allforxxHd_MoveToPlaylistActivity.this, track.title+" "+getResources().getString(R.string.cannot_add_into_favorite), Toast.LENGTH_SHORT).show();
						}
						finish();
					}
				});
			}
		}).start();

	}

	public Loader<Cursor> onCreateLoader(final int loaderId, final Bundle args) {
		final Uri uri = MyProvider.PLAYLIST_URI;
		// Null projection, selection and sort order fetch every column of every playlist in the
		// provider's default order; the id is not checked because only loader 12345 is started.
		return new CursorLoader(Welltech_allforxxHd_MoveToPlaylistActivity.this, uri, null, null, null, null);
	}

	public void onLoaderReset(Loader loader) {
		if (adapter != null) {
			// Clears the adapter's cursor on reset so the list no longer reads a cursor the loader
			// is closing.
			adapter.swapCursor(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(resultCode, requestCode, data);
		// Reacts only to a confirmed reply to request 3340; the name for the new playlist arrives
		// in EXTRA_ALBUM_TITLE.
		if (resultCode == RESULT_OK && requestCode == 3340) {
			final String albumTitle = data
					.getStringExtra("EXTRA_ALBUM_TITLE");
			final Welltech_allforxxHd_MoveToPlaylistActivity activity = this;
			new Thread(new Runnable() {

				@Override
				public void run() {
					final boolean createPlaylist = PlaylistFavoriteDao.createPlaylist(
							getApplicationContext(), albumTitle);
					handler.post(new Runnable() {
						public void run() {
							if (createPlaylist) {
								// Re-runs the playlist query so the newly created playlist shows
								// up in the list.
								getLoaderManager().restartLoader(
										12345, null,
										Welltech_allforxxHd_MoveToPlaylistActivity.this);
							} else {
								final Toast warningToast = Toast.makeText(activity,
										R.string.playlist_created_fail, Toast.LENGTH_LONG);
								warningToast.show();
							}
						}
					});
				}
			}).start();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:

			finish();
			break;
		case R.id.ok:

			// The OK button passes an empty name instead of one taken from a list row.
			addToFavorite("");
			break;

		}
	}
}
