/*
 * Lists videos whose title contains a query string. It uses the same list and click handling as
 * VideoListFragment, but with its own loader id and a title filter built from the EXTRA_QUERY
 * argument.
 */
package xx.hdvideo.player.fragment;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import xx.hdvideo.player.R;
import xx.hdvideo.player.adapter.VideoListAdapter;

public final class SearchResultsFragment extends VideoListFragment {
    /**
     * A separate id on the activity's LoaderManager, so a search does not replace the loader
     * registered under listLoaderId.
     */
    protected static int searchLoaderId = "SearchMedia".hashCode();
    private String query;

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout style is read each time the view is created, so a style change shows on the
        // next view.
        View root = layoutInflater.inflate(getLayoutRes(), viewGroup, false);
        this.listView = (AbsListView) root.findViewById(R.id.grid);
        setupAdapter();
        return root;
    }

    public static SearchResultsFragment newInstance(String query) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_QUERY", query);
        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.query = arguments.getString("EXTRA_QUERY");
        }
    }

    protected final void setupAdapter() {
        this.adapter = new VideoListAdapter(getActivity(), new String[]{"title"}, new int[]{R.id.title});
        this.listView.setAdapter(this.adapter);
        // restartLoader discards any earlier search loader and queries with the current query.
        // onCreate has already set that query, because onCreateView runs after it.
        getActivity().getLoaderManager().restartLoader(searchLoaderId, null, this);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                SearchResultsFragment.this.playVideo(SearchResultsFragment.this.getActivity(), (Cursor) adapterView.getItemAtPosition(i), i);
            }
        });
    }

    protected final Loader<Cursor> createCursorLoader() {
        String[] selectionArgs;
        String selection;
        // A null or empty query, including the case with no arguments, gives an unfiltered list of
        // all videos.
        if (TextUtils.isEmpty(this.query)) {
            selection = null;
            selectionArgs = null;
        } else {
            // Wrapping the query in % matches it anywhere in the title, so "cat" finds
            // "Concatenate". SQLite's LIKE ignores case for ASCII letters.
            selectionArgs = new String[]{"%" + this.query + "%"};
            selection = "title like ?";
        }
        Log.i("getCursorLoader", String.valueOf(this.query));
        Log.i("getCursorLoader", String.valueOf(selection));
        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null);
    }
}
