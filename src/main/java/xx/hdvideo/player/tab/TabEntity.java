/*
 * Holds a tab's title and its selected and unselected icon resource ids. It hands them to the tab
 * layout library through the CustomTabEntity getters. The fields are public, so they can be
 * changed after construction.
 */
package xx.hdvideo.player.tab;

import com.flyco.tablayout.listener.CustomTabEntity;

public final class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public final String getTabTitle() {
        return this.title;
    }

    @Override
    public final int getTabSelectedIcon() {
        return this.selectedIcon;
    }

    @Override
    public final int getTabUnselectedIcon() {
        return this.unselectedIcon;
    }
}
