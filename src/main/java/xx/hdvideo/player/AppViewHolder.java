/*
 * Holds the views of one list row, looked up once when the holder is built so that binding code
 * can reuse them without more findViewById calls.
 */
package xx.hdvideo.player;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public RelativeLayout cardLayout;
    public LinearLayout adLayout;


    public AppViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.appicon);
        name = (TextView) itemView.findViewById(R.id.appname);
        cardLayout = (RelativeLayout) itemView.findViewById(R.id.rel_cardList);
        // The ad container is null if the inflated row has no R.id.ll_adl view.
        adLayout=(LinearLayout)itemView.findViewById(R.id.ll_adl);
    }
}
