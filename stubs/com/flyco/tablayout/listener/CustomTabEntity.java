// Stand-in for the FlycoTabLayout tab entry, written for this app: the title and two icons a tab shows.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
