// Stand-in for the Facebook Audience Network ad loader, written for this app: keeps its arguments and loads nothing.
package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.f;
import com.facebook.ads.internal.o.c;
import com.facebook.ads.internal.o.d$1;

public class a_2 {
    private final Context context;
    private final String placementId;
    private final f size;
    private final c cacheSetting;
    private final Object extra;
    private final int adCount;
    private d$1 listener;

    public a_2(Context context, String placementId, f size, c cacheSetting, Object extra, int adCount) {
        this.context = context;
        this.placementId = placementId;
        this.size = size;
        this.cacheSetting = cacheSetting;
        this.extra = extra;
        this.adCount = adCount;
    }

    public void a(d$1 listener) {
        this.listener = listener;
    }

    public void b() {
    }
}
