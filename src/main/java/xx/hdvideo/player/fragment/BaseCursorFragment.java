/*
 * Bridges the framework loader callbacks to a cursor adapter. Subclasses supply the query through
 * createCursorLoader, each finished load swaps its cursor into the adapter, and a reset detaches
 * it.
 */
package xx.hdvideo.player.fragment;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.SimpleCursorAdapter;

public abstract class BaseCursorFragment extends BaseMediaFragment implements LoaderManager.LoaderCallbacks {
    protected static int loaderId = 3242234;
    protected final String tag2 = getClass().getSimpleName();
    protected AbsListView listView;
    protected Class<?> fragmentClass = getClass();
    protected SimpleCursorAdapter adapter;
    protected boolean firstLoad = true;

    /**
     * A null cursor or a missing adapter leaves the list as it was. swapCursor does not close the
     * cursor it replaces, so the loader keeps ownership of it.
     */
    public void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        if (this.adapter != null && cursor != null) {
            this.adapter.swapCursor(cursor);
        }
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return createCursorLoader();
    }

    /**
     * Detaching here keeps the adapter from reading a cursor that the loader is about to close.
     */
    public void onLoaderReset(Loader loader) {
        if (this.adapter != null) {
            this.adapter.swapCursor(null);
        }
    }

    protected abstract Loader<Cursor> createCursorLoader();
}
