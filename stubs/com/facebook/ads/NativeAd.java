// Stand-in for the Facebook Audience Network native ad, written for this app: a native ad that never loads.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
