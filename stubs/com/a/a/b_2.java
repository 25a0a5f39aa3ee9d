// Stand-in for the cross-promotion SDK's app list loader, written for this app: keeps its listener and loads nothing.
package com.a.a;

import android.content.Context;

import java.util.ArrayList;

public class b_2 {
    public a_2 l;
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public void a(Context context, String placement) {
    }

    public interface a_2 {
        void a(ArrayList<c> apps);
    }
}
