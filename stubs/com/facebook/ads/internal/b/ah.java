// Stand-in for the Facebook Audience Network media cache flag holder, written for this app: only the NONE flag.
package com.facebook.ads.internal.b;

public final class ah {
    private ah() {
    }

    public enum a_2 {
        NONE
    }
}
