// Stand-in for the Google Mobile Ads interstitial ad, written for this app: keeps its settings, never loads, shows or calls its listener.
package com.google.android.gms.ads;

import android.content.Context;

public final class g {
    public final Shower a = new Shower();
    private final Context context;
    private String adUnitId;
    private a_2 listener;

    public g(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(c_2 request) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public static final class Shower {
        public void a() {
        }
    }
}
