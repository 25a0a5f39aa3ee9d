// Stand-in for the cross-promotion SDK's interstitial, written for this app: keeps its listener and shows nothing.
package com.a.a;

import android.content.Context;

public class a_2 {
    public a_3 c;
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public void a() {
    }

    public interface a_3 {
    }
}
