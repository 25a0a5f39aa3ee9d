/*
 * Shows video search results from a cursor, one row per video with its title and a thumbnail from
 * the app-wide ThumbnailLoader. Both the normal rows and the drop-down rows go through bindRow,
 * which reads the title and _data columns itself.
 */
package xx.hdvideo.player.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import xx.hdvideo.player.R;
import xx.hdvideo.player.app.MyApp;
import xx.hdvideo.player.util.ThumbnailLoader;

public final class SearchResultAdapter extends SimpleCursorAdapter {

  private static int layoutId;
  protected Context context;
  protected LayoutInflater inflater;
  private final ThumbnailLoader thumbnailLoader;
  /**
   * The cursor must hold title and _data columns; _data is passed to the loader as the file path
   * for the thumbnail.
   */
  private View bindRow(View view, Cursor cursor) {
    TextView titleView = (TextView)view.findViewById(R.id.title);
    ImageView thumbnailView = (ImageView)view.findViewById(R.id.thumbnail);
    String title = cursor.getString(cursor.getColumnIndex("title"));
    String path = cursor.getString(cursor.getColumnIndex("_data"));
    titleView.setText(title);
    // Clears any image left on a reused row before the loader is asked for this path.
    thumbnailView.setImageBitmap(null);
    thumbnailLoader.loadThumbnail(path, thumbnailView);
    return view;
  }

  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    // Inflates a fresh row on each call and binds it to the cursor row at that position.
    convertView = this.inflater.inflate(layoutId, parent, false);
    return this.bindRow(convertView, (Cursor)this.getItem(position));
  }

  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    return this.inflater.inflate(layoutId, null);
  }

  public SearchResultAdapter(Context context, String[] from, int[] to) {
    // Starts with no cursor, so rows appear only once a cursor is supplied to the adapter.
    super(context, layoutId, null, from, to, 0);
    this.thumbnailLoader = MyApp.getInstance().thumbnailLoader;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public void bindView(View view, Context context, Cursor cursor) {
    super.bindView(view, context, cursor);
    this.bindRow(view, cursor);
  }

  static {
    layoutId = R.layout.macrotech_hdrow_search_video;
  }
}
