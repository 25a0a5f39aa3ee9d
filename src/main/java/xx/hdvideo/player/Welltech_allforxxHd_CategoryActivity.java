/*
 * Shows one category's videos. It reads a Track from the EXTRA_TRACK extra, puts the track's title
 * in the header and places a CategoryVideosFragment built from the track's id in the main
 * container. Tapping the title image closes the screen.
 */
package xx.hdvideo.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import xx.hdvideo.player.Model.Track;
import xx.hdvideo.player.fragment.CategoryVideosFragment;

public class Welltech_allforxxHd_CategoryActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private Intent launchIntent;
    private Track track;
    private ImageView titleImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.macrotech_activity_new_window);

        launchIntent = getIntent();
        // The launching intent must carry EXTRA_TRACK. Without it track is null, and setting the
        // title below throws.
        track = launchIntent.getParcelableExtra("EXTRA_TRACK");
        titleView = (TextView) findViewById(R.id.title);
        titleImageView = (ImageView) findViewById(R.id.titleImage);
        titleImageView.setOnClickListener(this);
        titleView.setText(track.title);
        final CategoryVideosFragment categoryVideosFragment = CategoryVideosFragment.newInstance(track.id);
        // replace removes any fragment already in the main container. The transaction is not added
        // to the back stack, so back leaves the activity instead of popping the fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.main, categoryVideosFragment).commit();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleImage:
                finish();
                break;
        }
    }

}
