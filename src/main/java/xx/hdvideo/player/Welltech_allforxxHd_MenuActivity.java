/*
 * Shows a menu anchored to the bottom of the screen for one video track passed in through the
 * launching Intent, and runs the action the user picks. The actions are sharing the file, deleting
 * it from storage and the media index, renaming its stored entry, opening the screen for its
 * folder, sending it to a playlist screen, or showing a details dialog. onCreate reads the track
 * and flags from the Intent and routes every menu view to onClick, which branches on the clicked
 * view's id. The playlist branch waits for onActivityResult with request code 20 and sends a
 * broadcast before the menu closes.
 */
package xx.hdvideo.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import xx.hdvideo.player.Model.Track;
import xx.hdvideo.player.app.MyApp;
import xx.hdvideo.player.db.PlaylistFavoriteDao;
import xx.hdvideo.player.util.ThumbnailLoader;
import xx.hdvideo.player.util.FormatUtils;

/**
 * Activity that is also the click listener for all six menu entries, so the entries share one
 * dispatch method and the track field.
 */
public class Welltech_allforxxHd_MenuActivity extends Activity implements View.OnClickListener {

    private TextView editFavoriteView;
    private TextView shareLinkView;
    private TextView categoryView;
    private TextView deleteView;
    private TextView infoView;

    /**
     * Track read from EXTRA_TRACK; onCreate reads track.id and track.bucketName at once, so the
     * launcher must always supply it.
     */
    private Track track;
    /**
     * Read with getBooleanExtra and a false default, so each flag is non-null after onCreate even
     * when its extra is absent.
     */
    private Boolean isFavorite, fromPlayer, fromLastView;
    /**
     * Null when the launching Intent carries no EXTRA_PLAYLIST_NAME.
     */
    String playlistName;
    /**
     * Resource string loaded once in onCreate.
     */
    private String deleteFavoriteBody;
    private ThumbnailLoader thumbnailLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom gravity makes the window sit at the foot of the screen instead of centred.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.macrotech_activity_menu_main);
        thumbnailLoader = MyApp.getInstance().thumbnailLoader;
        Intent intent = getIntent();
        deleteFavoriteBody = getString(R.string.dialog_delete_from_favorite_body);
        // getParcelableExtra returns null when the extra is missing; the cache lookup below would
        // then fail on track.id.
        track = intent.getParcelableExtra("EXTRA_TRACK");

        isFavorite = intent.getBooleanExtra("EXTRA_IS_FAVORITE", false);
        fromPlayer = intent.getBooleanExtra("EXTRA_IS_FROM_PLAYER", false);
        fromLastView = intent.getBooleanExtra("EXTRA_FROM_LAST_VIEW", false);
        playlistName = intent.getStringExtra("EXTRA_PLAYLIST_NAME");

        editFavoriteView = findViewById(R.id.menuEditFavorite);
        shareLinkView = findViewById(R.id.menuShareLink);
        categoryView = findViewById(R.id.menuCategory);
        deleteView = findViewById(R.id.menuDelete);
        infoView = findViewById(R.id.menuInfo);

        shareLinkView.setText(R.string.share);

        // Whatever the favorite flag or cache membership, each branch leaves the rename entry
        // visible.
        if (!isFavorite) {
            if (MyApp.getInstance().cache.containsKey(track.id)) {
                editFavoriteView.setVisibility(View.VISIBLE);

            }else{
                editFavoriteView.setVisibility(View.VISIBLE);
            }
        }else{
            editFavoriteView.setVisibility(View.VISIBLE);

        }

        // Every entry uses this activity as its listener, and onClick tells them apart by view id.
        categoryView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        infoView.setOnClickListener(this);
        editFavoriteView.setOnClickListener(this);
        shareLinkView.setOnClickListener(this);
        findViewById(R.id.menuAddToPlaylist).setOnClickListener(this);

        // The category entry appears only for a non-empty bucket name; null or "" hides it,
        // otherwise its label is the bucket name.
        String bucketName = track.bucketName;
        if (TextUtils.isEmpty(bucketName)) {
            categoryView.setVisibility(View.GONE);
        } else {
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setText(bucketName);
        }

        if (!fromPlayer) {

        }

    }

    /**
     * Dispatches on the clicked view's id; ids not matched by a case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.menuShareLink: {
                // Share intent with a video MIME type and a file: URI built straight from the
                // track's path.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("video/*");
                Uri uri = Uri.parse("file:///" + track.path);
                i.putExtra(Intent.EXTRA_STREAM, uri);
                // Checks that some activity can take the intent before starting the chooser;
                // otherwise a toast is shown. finish runs in both cases.
                if (FormatUtils.isIntentAvailable(this, i)) {
                    startActivity(Intent.createChooser(i, getResources().getString(R.string.share)));
                } else {
                    Toast.makeText(this, R.string.cannot_share, Toast.LENGTH_SHORT).show();
                }
                finish();
            }
            break;
            case R.id.menuDelete: {

                // Copied into final locals so the dialog listener, which runs later, can read
                // them.
                final String title = track.title;
                final String path = track.path;
                final String trackId = track.id;

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The title plus a trailing space is reused as the message prefix, so the message
                // reads as that prefix, the track title and " ?", with the path on the next line.
                String dialogTitle = getString(R.string.dialog_delete_from_media_title) + " ";
                builder.setTitle(dialogTitle);
                builder.setMessage(dialogTitle + title + " ?" + "\n" + path);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            Context context = Welltech_allforxxHd_MenuActivity.this;
                            String id = trackId;
                            String delFileName = path;
                            // Becomes true only when the MediaStore delete reports at least one
                            // removed row.
                            boolean delDbRow = false;
                            boolean delFile = false;
                            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            // An empty path or a missing file leaves delFile false, so nothing
                            // else is removed and the cannot-delete toast is shown.
                            if (!TextUtils.isEmpty(delFileName)) {
                                File file = new File(delFileName);
                                if (file.exists()) {
                                    delFile = file.delete();
                                }
                            }
                            // The MediaStore row and the stored entry go only after the file itself is gone
                            if (delFile) {
                                // The id is concatenated into the selection with null arguments;
                                // for id "42" the selection is "_id=42" against the external video
                                // table.
                                int rowsDeleted = context.getContentResolver().delete(uri, MediaStore.Video.VideoColumns._ID + "=" + id, null);
                                if (rowsDeleted > 0) {
                                    delDbRow = true;
                                }
                                if (delDbRow) {
                                    // The stored favorite entry is removed only after the
                                    // MediaStore row is gone.
                                    PlaylistFavoriteDao.removeFavorite(context, id);
                                }
                            }


                            // Only a full delete closes the menu; a file deleted without a
                            // matching row still shows the failure toast and keeps the menu open.
                            if (delDbRow) {
                                finish();
                            } else {
                                Toast.makeText(Welltech_allforxxHd_MenuActivity.this, R.string.cannot_delete_file, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception from the file or the resolver ends in the same toast
                            // as a failed delete.
                            Toast.makeText(Welltech_allforxxHd_MenuActivity.this, R.string.cannot_delete_file, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

            }
            break;

            case R.id.menuEditFavorite: {


                // Final alias so the dialog and thread callbacks can reach the track.
                final Track editTrack = track;

                View dialogView = LayoutInflater.from(Welltech_allforxxHd_MenuActivity.this).inflate(R.layout.macrotech_dialog_edit_video, null);
                final EditText titleEdit = dialogView.findViewById(R.id.titleEdit);
                // A null title makes filename.length() throw; the exception is swallowed, so the
                // edit box opens with no title text instead of crashing. Otherwise the cursor is
                // placed after the prefilled title.
                try {
                    String filename = editTrack.title;
                    titleEdit.setText(filename);
                    titleEdit.setSelection(filename.length());
                } catch (Exception e) {

                }

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle(R.string.rename);
                dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The input is trimmed, so a name of only spaces counts as empty: a toast
                        // is shown, the dialog closes, and the menu stays open.
                        final String name = titleEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            Toast.makeText(Welltech_allforxxHd_MenuActivity.this, R.string.empty_field, Toast.LENGTH_SHORT).show();
                        } else {
                            // The DAO write runs on a background thread started from another
                            // background thread; finish is called right away and does not wait for
                            // the write.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Uses the application context because the activity is
                                            // finished before this runs.
                                            PlaylistFavoriteDao.editFavorite(getApplicationContext(), editTrack, name);
                                        }
                                    }).start();
                                }
                            }).start();
                            finish();
                        }
                    }
                });

                dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                // The inflated view holding the edit box becomes the dialog body.
                dialogBuilder.setView(dialogView);
                dialogBuilder.show();

            }
            break;

            case R.id.menuCategory: {
                // Builds a new Track that stands for the bucket: its id and title both hold the
                // bucket name and its source is "studiovideo". This local shadows the field, so
                // this.track still means the menu's track.
                Track track = new Track();
                track.id = this.track.bucketName;
                track.title = this.track.bucketName;
                track.source = "studiovideo";
                Intent intent = new Intent(Welltech_allforxxHd_MenuActivity.this, Welltech_allforxxHd_CategoryActivity.class);
                intent.putExtra("EXTRA_TRACK", (Parcelable) track);
                startActivity(intent);
                finish();
            }
            break;

            // A track already in a playlist is moved to another one; any other is added to one.
            case R.id.menuAddToPlaylist: {
                // The app cache is keyed by track id; membership picks which playlist screen
                // opens.
                Class<?> screen = MyApp.getInstance().cache.containsKey(track.id)
                        ? Welltech_allforxxHd_MoveToOtherPlaylistActivity.class : Welltech_allforxxHd_MoveToPlaylistActivity.class;
                // Request code 20 is the one onActivityResult checks; this branch does not finish,
                // so the menu waits for that result.
                startActivityForResult(new Intent(this, screen).putExtra("EXTRA_TRACK", (Parcelable) track), 20);
            }
            break;

            case R.id.menuInfo: {
                final String title = track.title;
                final String path = track.path;

                // An empty path does nothing: no dialog is shown and the menu stays open.
                if (!TextUtils.isEmpty(path)) {

                    StringBuilder sb = new StringBuilder();
                    File file = new File(path);
                    String fullName = file.getAbsolutePath();

                    // Declared outside the try so the finally block can close and release
                    // whichever of them was created.
                    MediaMetadataRetriever mRetriever = null;
                    FileInputStream inputStream = null;
                    try {
                        mRetriever = new MediaMetadataRetriever();
                        inputStream = new FileInputStream(file);
                        FileDescriptor fileDescriptor = inputStream.getFD();
                        // The stream is closed right after the retriever is given its descriptor;
                        // the finally block may call close again, and that call sits in its own
                        // try/catch.
                        mRetriever.setDataSource(fileDescriptor);
                        inputStream.close();

                        String value;

                        // Width and height lines are added only when the retriever returns a
                        // non-empty value.
                        value = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        if (!TextUtils.isEmpty(value)) {
                            sb.append(FormatUtils.getResString(this, R.string.video_width)).append(": ").append(value).append("<br>");
                        }

                        value = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        if (!TextUtils.isEmpty(value)) {
                            sb.append(FormatUtils.getResString(this, R.string.video_height)).append(": ").append(value).append("<br>");
                        }
                        try {
                            value = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // The duration is in milliseconds and is cut to whole seconds, so
                            // "125500" gives 125 before formatting. A null value throws
                            // NumberFormatException, which is caught, and the duration line is
                            // left out.
                            int duration = Integer.valueOf(value) / 1000;
                            sb.append(FormatUtils.getResString(this, R.string.duration)).append(": ").append(FormatUtils.formatDuration(duration)).append("<br>");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // file.length() is the size in bytes; a missing file gives 0.
                            value = FormatUtils.formatSize(file.length());
                            sb.append(FormatUtils.getResString(this, R.string.size)).append(": ").append(value).append("<br>");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Yes/no answers come from the File permission checks made for this app's
                        // process.
                        value = file.canRead() ? getString(R.string.yes) : getString(R.string.no);
                        sb.append(FormatUtils.getResString(this, R.string.can_read)).append(": ").append(value).append("<br>");
                        value = file.canWrite() ? getString(R.string.yes) : getString(R.string.no);
                        sb.append(FormatUtils.getResString(this, R.string.can_write)).append(": ").append(value).append("<br>");
                        value = file.canExecute() ? getString(R.string.yes) : getString(R.string.no);
                        sb.append(FormatUtils.getResString(this, R.string.can_execute)).append(": ").append(value).append("<br>");
                        // The modification time in milliseconds is shown as day, short month name,
                        // year and a 24-hour time in parentheses, in the device locale.
                        Date lastModDate = new Date(file.lastModified());
                        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy (HH:mm)", Locale.getDefault());
                        value = sdf.format(lastModDate);
                        sb.append(FormatUtils.getResString(this, R.string.modified)).append(": ").append(value).append("<br>");
                        if (!TextUtils.isEmpty(fullName)) {
                            sb.append(FormatUtils.getResString(this, R.string.fullPath)).append(": ").append(fullName).append("<br>");
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(String.valueOf(title));
                        // Lines are joined with <br> and parsed with Html.fromHtml so that each
                        // detail shows on its own line in the dialog.
                        builder.setMessage(Html.fromHtml(sb.toString()));
                        // Close only dismisses the dialog, so the menu stays open behind it.
                        builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } catch (Exception e) {
                        // Metadata could not be read: show the plain file details only
                        e.printStackTrace();
                        // Fallback lines use the same format as the main path, without the
                        // retriever fields.
                        String value;
                        try {
                            value = FormatUtils.formatSize(file.length());
                            sb.append(FormatUtils.getResString(this, R.string.size)).append(": ").append(value).append("<br>");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        value = file.canRead() ? getString(R.string.yes) : getString(R.string.no);
                        sb.append(FormatUtils.getResString(this, R.string.can_read)).append(": ").append(value).append("<br>");
                        value = file.canWrite() ? getString(R.string.yes) : getString(R.string.no);
                        sb.append(FormatUtils.getResString(this, R.string.can_write)).append(": ").append(value).append("<br>");
                        value = file.canExecute() ? getString(R.string.yes) : getString(R.string.no);
                        sb.append(FormatUtils.getResString(this, R.string.can_execute)).append(": ").append(value).append("<br>");
                        Date lastModDate = new Date(file.lastModified());
                        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy (HH:mm)", Locale.getDefault());
                        value = sdf.format(lastModDate);
                        sb.append(FormatUtils.getResString(this, R.string.modified)).append(": ").append(value).append("<br>");
                        if (!TextUtils.isEmpty(fullName)) {
                            sb.append(FormatUtils.getResString(this, R.string.fullPath)).append(": ").append(fullName).append("<br>");
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(String.valueOf(title));
                        builder.setMessage(Html.fromHtml(sb.toString()));
                        builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // On this path, Close also finishes the menu.
                                finish();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } finally {
                        // The stream is closed here too when setDataSource threw before its close.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // release runs whether or not the metadata was read; the log records
                        // whether a retriever was created.
                        if (mRetriever != null) {
                            try {
                                mRetriever.release();
                                Log.i("mRetriever", "mRetriever release()");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.i("mRetriever", "mRetriever is null");
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Handles the result from the playlist screen started with request code 20; other request
     * codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20) {
            if (resultCode == RESULT_OK) {
                // On success, a broadcast with this action string is sent so that receivers can
                // refresh, and then the menu closes; any other result code leaves the menu open.
                sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
                finish();
            }
        }
    }
}
