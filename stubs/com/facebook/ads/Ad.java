// Stand-in for the Facebook Audience Network ad type, written for this app: what listeners are handed; no ad ever exists.
package com.facebook.ads;

public interface Ad {
}
