// Stand-in for the Facebook Audience Network interstitial listener, written for this app: the three callbacks the app implements (never called).
package com.facebook.ads;

public interface InterstitialAdListener {
    void a(Ad ad);

    void onInterstitialDismissed();

    void a();
}
