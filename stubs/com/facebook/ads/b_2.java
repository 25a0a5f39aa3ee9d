// Stand-in for the Facebook Audience Network AdChoices view, written for this app: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class b_2 extends View {
    private final o ad;

    public b_2(Context context, o ad) {
        super(context);
        this.ad = ad;
    }
}
