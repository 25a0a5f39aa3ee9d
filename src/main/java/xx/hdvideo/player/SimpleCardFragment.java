/*
 * Fragment that shows a single card whose only content is a title text.
 */
package xx.hdvideo.player;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

@SuppressLint("ValidFragment")
public final class SimpleCardFragment extends Fragment {

    private String title;

    /**
     * Sets the title on the new fragment before it is attached, so onCreateView can show it.
     */
    public static SimpleCardFragment newInstance(String title) {
        SimpleCardFragment f = new SimpleCardFragment();
        f.title = title;
        return f;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container; the fragment manager attaches the returned view itself.
        View cardView = inflater.inflate(R.layout.gift_fr_simple_card, null);
        ((TextView)cardView.findViewById(R.id.card_title_tv)).setText(title);
        return cardView;
    }

}
