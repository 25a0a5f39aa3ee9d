// Stand-in for the FlycoTabLayout CustomTabEntity, written for this app: the tab entry type the app's TabEntity implements.
package com.flyco.tablayout.listener;

import com.flyco.tablayout.a.a_2;

public interface CustomTabEntity extends a_2 {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
