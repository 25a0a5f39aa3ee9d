// Stand-in for the Facebook Audience Network native ad listener adapter, written for this app: keeps the ad and the app's listener, never calls it.
package com.facebook.ads;

public class p$2 {
    public final p a;
    public final q b;

    public p$2(p ad, q listener) {
        a = ad;
        b = listener;
    }
}
