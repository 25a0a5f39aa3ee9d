/*
 * Lists the videos in one MediaStore folder, chosen by its display name. When the name equals the
 * localized "all" label, which the category spinner puts first, it lists every video. The name
 * travels in the fragment arguments, so it survives recreation.
 */
package xx.hdvideo.player.fragment;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import xx.hdvideo.player.R;

public final class CategoryVideosFragment extends VideoListFragment {
    private String bucketName;
    private String allLabel;

    public static CategoryVideosFragment newInstance(String selection) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", selection);
        CategoryVideosFragment categoryVideosFragment = new CategoryVideosFragment();
        categoryVideosFragment.setArguments(bundle);
        return categoryVideosFragment;
    }

    /**
     * getArguments must be non-null here, so instances should come from newInstance. The label is
     * resolved from resources on each creation, so it matches the spinner's current language.
     */
    public final void onCreate(Bundle bundle) {
        this.bucketName = getArguments().getString("EXTRA_ID");
        this.allLabel = getString(R.string.all);
        super.onCreate(bundle);
    }

    protected final Loader<Cursor> createCursorLoader() {
        String[] selectionArgs;
        String selection;
        // The name is passed as a bound argument, so any characters in a folder name are matched
        // literally and need no escaping.
        if (!this.allLabel.equals(this.bucketName)) {
            selectionArgs = new String[]{this.bucketName};
            selection = "bucket_display_name = ?";
        } else {
            selection = null;
            selectionArgs = null;
        }
        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null);
    }
}
