package xx.hdvideo.player.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FilterQueryProvider;
import android.widget.TextView;

import xx.hdvideo.player.R;
import xx.hdvideo.player.adapter.SearchResultAdapter;

/**
 * A search box above the R.id.mainLayout container. Each search puts a SearchResultsFragment for the
 * typed text there; the box suggests titles that contain the text so far.
 */
public final class SearchFragment extends BaseMediaFragment {
    private AutoCompleteTextView searchBox;

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
        this.searchBox = (AutoCompleteTextView) root.findViewById(R.id.search_box);
        final SearchResultAdapter adapter = new SearchResultAdapter(getActivity(), new String[]{"title"}, new int[]{R.id.title});
        // The suggestion query runs on the filter's thread; the text is bound as an argument.
        adapter.setFilterQueryProvider(new FilterQueryProvider() {
            public final Cursor runQuery(CharSequence constraint) {
                return getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"_id", "title", "_data"}, "title like ?", new String[]{"%" + constraint + "%"}, "title ASC");
            }
        });
        // Column 1 is the title, which a chosen suggestion puts into the box.
        adapter.setStringConversionColumn(1);
        this.searchBox.setAdapter(adapter);
        this.searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                search();
                return true;
            }
        });
        this.searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                search();
            }
        });
        // Opening the tab lists every video, as an empty search does.
        search();
        return root;
    }

    private void search() {
        replaceFragment(SearchResultsFragment.newInstance(this.searchBox.getText().toString()));
    }
}
