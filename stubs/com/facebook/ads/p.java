// Stand-in for the Facebook Audience Network native ad base, written for this app: holds its controller, which never loads an ad.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.o.c;
import com.facebook.ads.internal.o.d;

public class p implements a_2 {
    public final d a;

    public p(Context context, String placementId) {
        a = new d(context, placementId);
    }

    public enum b_2 {
        ALL(c.ALL);

        public final c c_3;

        b_2(c cacheSetting) {
            c_3 = cacheSetting;
        }
    }
}
