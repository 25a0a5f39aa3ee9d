// Stand-in for the Facebook Audience Network native ad controller, written for this app: the state the exit screen sets; it has no ad, so no text.
package com.facebook.ads.internal.o;

import android.content.Context;
import android.view.View;

import com.facebook.ads.MediaView;
import com.facebook.ads.f;
import com.facebook.ads.internal.a_2;
import com.facebook.ads.internal.b.ah;
import com.facebook.ads.p$2;

import java.util.List;

public class d {
    public static int a = 1;

    public Context b;
    public String c_3;
    public f h_3;
    public p$2 d_3;
    public a_2 e;
    public boolean f_3;
    public long m;
    public c n;
    public ah.a_2 o;

    public d(Context context, String placementId) {
        b = context;
        c_3 = placementId;
    }

    public c b() {
        return n;
    }

    public void u() {
    }

    public String g() {
        return "";
    }

    public String h() {
        return "";
    }

    public String i() {
        return "";
    }

    public String j() {
        return "";
    }

    public String k() {
        return "";
    }

    public boolean d() {
        return false;
    }

    public void a(View adView, MediaView mediaView, List<View> clickableViews) {
    }
}
