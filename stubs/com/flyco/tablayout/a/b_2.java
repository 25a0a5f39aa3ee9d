// Stand-in for the FlycoTabLayout tab select listener, written for this app: told the position of a tapped tab.
package com.flyco.tablayout.a;

public interface b_2 {
    void a(int position);
}
