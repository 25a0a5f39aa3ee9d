// Stand-in for the FlycoTabLayout tab entry, written for this app: the title and two icons a tab shows.
package com.flyco.tablayout.a;

public interface a_2 {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
