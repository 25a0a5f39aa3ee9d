// Stand-in for the Facebook Audience Network native ad cache setting, written for this app: NONE and ALL.
package com.facebook.ads.internal.o;

public enum c {
    NONE,
    ALL
}
