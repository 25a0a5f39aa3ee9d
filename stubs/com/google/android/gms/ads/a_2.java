// Stand-in for the Google Mobile Ads ad listener, written for this app: the three callbacks the app overrides (never called).
package com.google.android.gms.ads;

public abstract class a_2 {
    public void b() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }
}
