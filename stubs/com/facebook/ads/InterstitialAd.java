// Stand-in for the Facebook Audience Network interstitial ad, written for this app: never loads, never shows, never calls its listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void loadAd() {
    }

    public void show() {
    }
}
