// Stand-in for the Facebook Audience Network banner view, written for this app: an empty view whose loader loads nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class g extends View {
    public final com.facebook.ads.internal.a_2 a;

    public g(Context context, String placementId, f size) {
        super(context);
        a = new com.facebook.ads.internal.a_2(context, placementId, size, null, null, 1);
    }
}
