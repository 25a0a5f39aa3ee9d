// Stand-in for the Facebook Audience Network banner view, written for this app: an empty view that loads nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final String placementId;
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    public void loadAd() {
    }
}
