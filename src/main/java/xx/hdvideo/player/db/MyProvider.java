/*
 * A content provider that stores playlists, favorites and last-viewed entries in one SQLite
 * database and serves them by content URI. Each of query, insert, update and delete first maps the
 * URI through the shared static matcher to a table name. For the single-row forms, it also adds a
 * row filter taken from the last path segment: favorites are matched by track_id and the other two
 * tables by _id. The nested helper owns the database and its schema, and onCreate must build it
 * before any other call. Writes notify observers on the URI they were given, and query cursors
 * watch that same URI.
 */
package xx.hdvideo.player.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

public class MyProvider extends ContentProvider {
    /**
     * Inserted rows are returned as this root URI with the new row id appended, for example
     * BASE_URI plus "/7". None of the matcher patterns accepts that form, so it cannot be passed
     * back into this provider.
     */
    public static final Uri BASE_URI = Uri.parse("content://marvella.studiovideo.timeline.authorities_my_provider/");
    public static final Uri PLAYLIST_URI = Uri.parse("content://marvella.studiovideo.timeline.authorities_my_provider/table_playlist");
    public static final Uri FAVORITE_URI = Uri.parse("content://marvella.studiovideo.timeline.authorities_my_provider/table_favorite");
    public static final Uri LAST_VIEW_URI = Uri.parse("content://marvella.studiovideo.timeline.authorities_my_provider/table_last_view");
    /**
     * The root URI and any unmatched URI both yield NO_MATCH, which every switch below sends to its
     * default branch and rejects.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Built in onCreate and used by every data method to open the database on demand.
     */
    private DatabaseHelper dbHelper;

    static {
        // Odd codes address a whole table and even codes a single row. The "#" wildcard matches
        // only a numeric segment, so table_favorite/42 yields 2 while table_favorite/abc yields
        // NO_MATCH.
        URI_MATCHER.addURI("marvella.studiovideo.timeline.authorities_my_provider", "table_favorite", 1);
        URI_MATCHER.addURI("marvella.studiovideo.timeline.authorities_my_provider", "table_favorite/#", 2);

        URI_MATCHER.addURI("marvella.studiovideo.timeline.authorities_my_provider", "table_playlist", 3);
        URI_MATCHER.addURI("marvella.studiovideo.timeline.authorities_my_provider", "table_playlist/#", 4);

        URI_MATCHER.addURI("marvella.studiovideo.timeline.authorities_my_provider", "table_last_view", 5);
        URI_MATCHER.addURI("marvella.studiovideo.timeline.authorities_my_provider", "table_last_view/#", 6);
    }

    @Override
    public String getType(Uri uri) {

        // Whole-table codes report a "dir" MIME type and single-row codes an "item" type,
        // following the cursor MIME convention.
        switch (URI_MATCHER.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_favorite";
            case 2:
                return "vnd.android.cursor.item/vnd.endcodedev.single_favorite";
            case 3:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_playlist";
            case 4:
                return "vnd.android.cursor.item/vnd.endcodedev.single_playlist";
            case 5:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_last_view";
            case 6:
                return "vnd.android.cursor.item/vnd.endcodedev.single_last_view";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table;

        // For single-row URIs, the path id is ANDed onto any caller selection. For example,
        // table_favorite/42 with "playlist_name = ?" becomes "playlist_name = ? AND track_id =
        // 42", and with no selection it is just "track_id = 42".
        switch (URI_MATCHER.match(uri)){
            case 1:
                table = "table_favorite";
                break;
            case 2:
                table = "table_favorite";
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection))
                    selection = "track_id = "+id;
                else
                    selection += " AND track_id = "+id;
                break;
            case 3:
                table = "table_playlist";
                break;
            case 4:
                table = "table_playlist";
                String playlistId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection))
                    selection = "_id = "+playlistId;
                else
                    selection += " AND _id = "+playlistId;
                break;
            case 5:
                table = "table_last_view";
                break;
            case 6:
                table = "table_last_view";
                String lastViewId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection))
                    selection = "_id = "+lastViewId;
                else
                    selection += " AND _id = "+lastViewId;
                break;
            // If unknown URI
            default:
                throw new IllegalArgumentException("Wrong URI: " + uri);
        }

        // The table is resolved before the database is opened, so an unknown URI throws without
        // touching the database.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Perform a deletion on the database and  get the number
        // of rows affected
        int rowsDel = db.delete(table, selection, selectionArgs);

        // Notifies observers registered against this provider that the data changed.
        getContext().getContentResolver().notifyChange(uri, null);

        // With a null selection, SQLiteDatabase.delete removes every row of the table and this
        // count includes them all. Observers were notified even if the count is zero.
        return rowsDel;
    }


    @Override
    public boolean onCreate() {
        // The database itself is not opened here; the helper opens or creates it on the first
        // getWritableDatabase or getReadableDatabase call. Returning true reports a successful
        // load.
        Log.d("AppProvider", "on create DB");
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        // Null values are rejected before the database is opened.
        if (values == null) {
            throw new NullPointerException();
        }


        // Opens the database object in "write" mode.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String table;

        // Resolves the table that the insert goes to.
        switch (URI_MATCHER.match(uri)) {
            // Single-row URIs are accepted, but the id in their path is not used; the row goes
            // into the same table as with the whole-table URI.
            case 1:
                table = "table_favorite";
                break;
            case 2:
                table = "table_favorite";
                break;
            case 3:
                table = "table_playlist";
                break;
            case 4:
                table = "table_playlist";
                break;
            case 5:
                table = "table_last_view";
                break;
            case 6:
                table = "table_last_view";
                break;
            default:
                throw new IllegalArgumentException("Invalid Uri: " + uri);
        }

        // SQLiteDatabase.insert returns the new rowid, or -1 when the insert fails. For example, a
        // second playlist with an existing name violates the UNIQUE constraint on playlist_name
        // and yields -1.
        long id = db.insert(table, null, values);


        Uri siteUri ;

        // Only a positive rowid counts as success; on failure the method returns null and
        // observers are not notified.
        if(id > 0) {
            siteUri = ContentUris.withAppendedId(BASE_URI, id);
            getContext().getContentResolver().notifyChange(uri, null);

            Log.i("AppProvider", "INSERTED");

        } else {
            Log.i("AppProvider", "NOT INSERTED");
            return null;
        }

        return siteUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        String table;
        // Single-row cases add their filter through appendWhere rather than by rewriting the
        // selection, so the caller's selection and arguments pass to the builder unchanged.
        switch (URI_MATCHER.match(uri)) {
            case 1:
                table = "table_favorite";
                break;
            case 2:
                table = "table_favorite";
                // The builder ANDs this clause with the caller's selection. Favorite rows are
                // addressed by track_id, as in delete and update.
                queryBuilder.appendWhere("track_id ="+uri.getLastPathSegment());
                break;
            case 3:
                table = "table_playlist";
                break;
            case 4:
                table = "table_playlist";
                queryBuilder.appendWhere("_id ="+uri.getLastPathSegment());
                break;
            case 5:
                table = "table_last_view";
                break;
            case 6:
                table = "table_last_view";
                queryBuilder.appendWhere("_id ="+uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Invalid Uri: " + uri);
        }
        Log.i("query", table);
        // Selection details are logged only when both the selection and its arguments are present.
        if(selection!=null && selectionArgs!=null) {
            Log.i("query", selection);
            Log.i("query", Arrays.toString(selectionArgs));
        }

        // The table has to be set on the builder before query, and it is only known after the
        // switch.
        queryBuilder.setTables(table);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // No grouping or having clause is used, so each matching row comes back as is.
        Cursor cursor = queryBuilder.query(db,projection,selection,
                selectionArgs,null,null,sortOrder);

        // cho content co the dang ki su kien thay doi se nhan content dth.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The table starts as table_favorite, so codes 1 and 2 need no assignment; every other
        // accepted code overwrites it.
        String table = "table_favorite";
        // Resolve the table and the id selection from the URI
        switch (URI_MATCHER.match(uri)) {
            case 1:
                break;
            case 2:
                String trackID = uri.getLastPathSegment();

                if (TextUtils.isEmpty(selection))
                    selection = "track_id = " + trackID;
                else
                    selection += " AND track_id = " + trackID;
                break;
            case 3:
                table = "table_playlist";
                break;
            case 4:
                table = "table_playlist";
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection))
                    selection = "_id = "+id;
                else
                    selection += " AND _id = " + id;
                break;
            case 5:
                table = "table_last_view";
                break;
            case 6:
                table = "table_last_view";
                String idlastView = uri.getLastPathSegment();

                if (TextUtils.isEmpty(selection))
                    selection = " _id = " + idlastView;
                else
                    selection += " AND _id = " + idlastView;
                break;
            default:
                throw new IllegalArgumentException("Wrong URI: " + uri);
        }

        // The update runs with the possibly extended selection, and observers are notified whether
        // or not any row changed.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // update
        int rowsUpdate = db.update(table, values, selection, selectionArgs);

        // notify change data
        getContext().getContentResolver().notifyChange(uri, null);

        // return update rows
        return rowsUpdate;
    }



    /**
     * Opens the database "db_watch_video" at schema version 1 and creates its three tables.
     */
    static final class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, "db_watch_video", null, 1);

        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // playlist_name is UNIQUE only in table_playlist. table_favorite has no unique key
            // besides _id, so one track_id can appear in several favorite rows, such as once per
            // playlist. date_added defaults to the insert time in both tables that have it.
            db.execSQL("CREATE TABLE IF NOT EXISTS table_playlist ( _id INTEGER PRIMARY KEY AUTOINCREMENT,playlist_name VARCHAR UNIQUE);");
            db.execSQL("CREATE TABLE IF NOT EXISTS table_favorite ( _id INTEGER PRIMARY KEY AUTOINCREMENT, position_video INTEGER DEFAULT 0, position_playlist INTEGER DEFAULT 0, other VARCHAR, playlist_name VARCHAR, type VARCHAR, channel_id VARCHAR, channel_title VARCHAR, track_id VARCHAR, track_name VARCHAR, track_duration VARCHAR, stream VARCHAR, artwork VARCHAR, publishedAt VARCHAR, date_added DATETIME DEFAULT CURRENT_TIMESTAMP);");
            db.execSQL("CREATE TABLE IF NOT EXISTS table_last_view ( _id INTEGER PRIMARY KEY AUTOINCREMENT, other VARCHAR, track_id VARCHAR, date_added DATETIME DEFAULT CURRENT_TIMESTAMP);");
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("AppProvider", "on upgrade table");
            // Rerunning the IF NOT EXISTS statements keeps existing tables and their rows and
            // creates only the tables that are absent. Columns of existing tables are left
            // unchanged.
            onCreate(db);
        }
    }
}
