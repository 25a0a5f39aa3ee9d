/*
 * Lists all videos in the order chosen by an integer code passed in the arguments. The code maps
 * to a MediaStore ORDER BY clause. The list, click handling and loader id come from
 * VideoListFragment.
 */
package xx.hdvideo.player.fragment;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

public final class SortedVideoFragment extends VideoListFragment {
    private int sortOrder;

    public static SortedVideoFragment newInstance(int sortOrder) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_ID", sortOrder);
        SortedVideoFragment sortedVideoFragment = new SortedVideoFragment();
        sortedVideoFragment.setArguments(bundle);
        return sortedVideoFragment;
    }

    public final void onCreate(Bundle bundle) {
        // A missing key reads as 0, which is title ascending. getArguments must be non-null, so
        // instances should come from newInstance.
        this.sortOrder = getArguments().getInt("EXTRA_ID", 0);
        super.onCreate(bundle);
    }

    protected final Loader<Cursor> createCursorLoader() {
        String orderBy;
        // Each column comes in both directions: 0 and 1 are title, 2 and 3 are date added (2 is
        // newest first), 4 and 5 are duration, and 6 and 7 are file size. Any other value passes a
        // null order, which leaves the provider's default.
        switch (this.sortOrder) {
            case 0:
                orderBy = "title ASC";
                break;
            case 1:
                orderBy = "title DESC";
                break;
            case 2:
                orderBy = "date_added DESC";
                break;
            case 3:
                orderBy = "date_added ASC";
                break;
            case 4:
                orderBy = "duration ASC";
                break;
            case 5:
                orderBy = "duration DESC";
                break;
            case 6:
                orderBy = "_size ASC";
                break;
            case 7:
                orderBy = "_size DESC";
                break;
            default:
                orderBy = null;
                break;
        }
        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, orderBy);
    }
}
