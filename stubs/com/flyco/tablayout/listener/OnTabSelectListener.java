// Stand-in for the FlycoTabLayout tab select listener, written for this app: told the position of a tapped tab.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);
}
