// Stand-in for the Facebook Audience Network interstitial ad, written for this app: never loads, never shows, never calls its listener.
package com.facebook.ads;

import android.content.Context;

public class j {
    public boolean a = false;
    public l b;
    private final Context context;
    private final String placementId;

    public j(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void a() {
    }

    public void b() {
    }
}
