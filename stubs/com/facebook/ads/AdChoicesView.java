// Stand-in for the Facebook Audience Network AdChoices view, written for this app: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    private final NativeAdBase ad;

    public AdChoicesView(Context context, NativeAdBase ad) {
        super(context);
        this.ad = ad;
    }
}
