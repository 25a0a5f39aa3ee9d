// Stand-in for the Google Mobile Ads ad request, written for this app: built by its builder, carries nothing.
package com.google.android.gms.ads;

public final class c_2 {
    private c_2() {
    }

    public static final class a_2 {
        public a_2 a(String testDeviceId) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
