// Stand-in for the Google Mobile Ads ad listener, written for this app: the three callbacks the app overrides (never called).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }
}
