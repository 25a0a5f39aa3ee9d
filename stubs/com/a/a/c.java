// Stand-in for the cross-promotion SDK's app entry, written for this app: a plain class; no list of entries is ever delivered.
package com.a.a;

public class c {
}
