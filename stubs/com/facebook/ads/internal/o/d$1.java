// Stand-in for the Facebook Audience Network native ad load callback, written for this app: keeps its controller, never called.
package com.facebook.ads.internal.o;

public class d$1 {
    public final d a;

    public d$1(d controller) {
        a = controller;
    }
}
