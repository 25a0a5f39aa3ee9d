/*
 * Binds MediaStore video rows to list or grid cells, showing title, duration, file size, date
 * added and a thumbnail. Each cell's menu and play buttons carry their cursor position as a tag
 * and share this adapter as their click listener, so onClick moves the cursor back to that row to
 * read its data. The menu button opens the menu screen with the row as a Track, and the play
 * button opens the player with a queue built from the cursor. The cursor must hold the _ID, TITLE,
 * DATA, DURATION, DATE_ADDED, BUCKET_ID and BUCKET_DISPLAY_NAME columns.
 */
package xx.hdvideo.player.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import xx.hdvideo.player.BaseActivity;
import xx.hdvideo.player.Model.Track;
import xx.hdvideo.player.R;
import xx.hdvideo.player.Welltech_allforxxHd_MenuActivity;
import xx.hdvideo.player.app.MyApp;
import xx.hdvideo.player.data.VideoItem;
import xx.hdvideo.player.player_video.Welltech_allforxxHd_VideoViewActivity;
import xx.hdvideo.player.util.FormatUtils;
import xx.hdvideo.player.util.ThumbnailLoader;

public final class VideoListAdapter extends SimpleCursorAdapter implements View.OnClickListener {

  private FragmentActivity activity;
  private boolean gridMode;
  protected LayoutInflater inflater;
  private int layoutId;
  private ThumbnailLoader thumbnailLoader;
  /**
   * Tells the two buttons apart by view id. The tag is the Integer position set in bindView, so it
   * stays valid only while the same cursor is bound.
   */
  @Override
  public void onClick(View view) {
    Cursor cursor;
    String id, title, path, bucket_id, bucket_name;
    long duration, date_added;
    Track itemInfo;
    int position;
    int i;
    ArrayList<VideoItem> videoList;
    if (view.getId() == R.id.menuButton) {
      position = (Integer) view.getTag();
      cursor = getCursor();
      cursor.moveToPosition(position);
      id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
      title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
      path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
      duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
      date_added = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
      bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
      bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
      itemInfo = new Track();
      itemInfo.id = id;
      itemInfo.bucketName = bucket_name;
      itemInfo.bucketId = bucket_id;
      // MediaStore durations are in milliseconds, and integer division gives whole seconds, so
      // 125999 ms becomes 125 before formatting.
      itemInfo.duration = FormatUtils.formatDuration(duration / 1000);
      itemInfo.path = path;
      // Every track built here carries the same source string.
      itemInfo.source = "studiovideo";
      itemInfo.dateAdded = FormatUtils.formatDate(date_added);
      itemInfo.title = title;
      // The track travels as a Parcelable under EXTRA_TRACK, with EXTRA_IS_FAVORITE set to false
      // for rows from this list.
      activity.startActivity(new Intent(activity, Welltech_allforxxHd_MenuActivity.class).putExtra("EXTRA_TRACK",
          (Parcelable) itemInfo).putExtra("EXTRA_IS_FAVORITE", false));
    }
    if (view.getId() == R.id.playbu) {
      position = (Integer) view.getTag();
      cursor = getCursor();
      videoList = new ArrayList<VideoItem>();

      // Queue the tapped video and every one after it
      if (cursor != null && cursor.moveToPosition(position)) {
        do {
          path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
          String videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
          title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
          bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
          bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
          // The raw DURATION value in milliseconds goes into the queue item unconverted, unlike
          // the formatted seconds in the menu branch.
          i = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
          date_added = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
          VideoItem videoItem = new VideoItem();
          videoItem.duration = i;
          videoItem.title = title;
          videoItem.path = path;
          videoList.add(videoItem);
        } while (cursor.moveToNext());
      }
      // An empty list is still sent if the cursor is null or the position can no longer be
      // reached.
      activity.startActivity(
          new Intent(activity, Welltech_allforxxHd_VideoViewActivity.class).putExtra("EXTRA_VIDEOS", videoList));
    }
  }

  /**
   * The row layout is fixed at construction from BaseActivity.layoutStyle: 0 gives list rows, any
   * other value grid rows. A later change needs a new adapter.
   */
  public VideoListAdapter(FragmentActivity activity, String[] from, int[] to) {
    super(activity, R.layout.macrotech_row_video_dba, null, from, to, 0);
    this.layoutId = R.layout.macrotech_row_video_dba;
    this.gridMode = BaseActivity.layoutStyle != 0;
    if(this.gridMode) {
      this.layoutId = R.layout.macrotech_row_video_grid;
    }
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
    this.thumbnailLoader = MyApp.getInstance().thumbnailLoader;
  }

  /**
   * super.bindView first fills the views mapped by from/to. The code below then sets the fields it
   * formats itself and attaches the button tags and listener.
   */
  public void bindView(View view, Context context, Cursor cursor) {
    super.bindView(view, context, cursor);
    ImageView menuButton = (ImageView) view.findViewById(R.id.menuButton);
    ImageButton playbutton = (ImageButton) view.findViewById(R.id.playbu);
    TextView title = (TextView) view.findViewById(R.id.title);
    TextView titlepublished_at = (TextView) view.findViewById(R.id.titlePublishedAt);
    TextView time = (TextView) view.findViewById(R.id.time);
    TextView size = (TextView) view.findViewById(R.id.size);
    String videoTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
    Long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
    long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

    title.setText(videoTitle);
    // The tag records this row's cursor position so onClick can return to it later.
    menuButton.setTag(Integer.valueOf(cursor.getPosition()));
    menuButton.setOnClickListener(this);
    playbutton.setTag(Integer.valueOf(cursor.getPosition()));
    playbutton.setOnClickListener(this);

    // File size comes from disk, not from MediaStore; File.length() returns 0 for a path that does
    // not exist.
    File file = new File(path);

    time.setText(""+ FormatUtils.formatDuration(duration/1000));
    size.setText(""+ FormatUtils.formatSize(file.length()));
    // The row layout in use may lack a date view, so the date is filled in only when the view is
    // found.
    if(titlepublished_at != null) {
      titlepublished_at.setText("" + FormatUtils.formatDate(dateAdded));
    }

    ImageView thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
    thumbnailLoader.loadThumbnail(path, thumbnail);
  }

  /**
   * Inflates the list or grid layout chosen in the constructor instead of the layout passed to the
   * superclass.
   */
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    return this.inflater.inflate(this.layoutId, null);
  }
}
