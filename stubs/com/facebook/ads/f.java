// Stand-in for the Facebook Audience Network banner size, written for this app: the one size the app passes to its banner.
package com.facebook.ads;

public final class f {
    public static final f a = new f();

    private f() {
    }
}
