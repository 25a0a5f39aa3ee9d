/*
 * Lists every video in MediaStore using the layout chosen by getLayoutRes, and plays the clicked
 * item through playVideo. Subclasses change the query by overriding createCursorLoader and keep
 * the rest.
 */
package xx.hdvideo.player.fragment;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.util.ArrayList;

import xx.hdvideo.player.R;
import xx.hdvideo.player.adapter.VideoListAdapter;
import xx.hdvideo.player.data.VideoItem;

public class VideoListFragment extends BaseCursorFragment {
    protected static int listLoaderId = "VideoMedia".hashCode();
    ArrayList<VideoItem> videos = new ArrayList<>();

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(getLayoutRes(), viewGroup, false);
        // The inflated layout must hold an AbsListView with the id R.id.grid, which can be either
        // a list or a grid.
        this.listView = (AbsListView) root.findViewById(R.id.grid);
        setupAdapter();
        return root;
    }

    protected void setupAdapter() {
        // The adapter is set on the view before the loader starts, so onLoadFinished has a target
        // for its cursor.
        this.adapter = new VideoListAdapter(getActivity(), new String[]{"title"}, new int[]{R.id.title});
        this.listView.setAdapter(this.adapter);
        // One fixed id, so restartLoader gives this instance a new loader and releases the one an
        // earlier list fragment left in the activity.
        getActivity().getLoaderManager().restartLoader(listLoaderId, null, this);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // The item is the adapter's cursor moved to row i, and playVideo also uses i as
                // the playlist index.
                VideoListFragment.this.playVideo(VideoListFragment.this.getActivity(), (Cursor) adapterView.getItemAtPosition(i), i);
            }
        });
    }

    protected Loader<Cursor> createCursorLoader() {
        // A null projection and selection return every column of every external video, which
        // covers all the columns that playVideo reads.
        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
    }
}
