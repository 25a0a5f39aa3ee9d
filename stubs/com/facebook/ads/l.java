// Stand-in for the Facebook Audience Network interstitial listener, written for this app: the three callbacks the app implements (never called).
package com.facebook.ads;

public interface l {
    void a(a_2 ad);

    void b();

    void a();
}
