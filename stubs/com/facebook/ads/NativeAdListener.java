// Stand-in for the Facebook Audience Network native ad listener, written for this app: the two callbacks the app implements (never called).
package com.facebook.ads;

public interface NativeAdListener {
    void a();

    void onAdLoaded(Ad ad);
}
