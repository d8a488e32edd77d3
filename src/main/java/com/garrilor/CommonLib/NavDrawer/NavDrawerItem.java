package com.garrilor.CommonLib.NavDrawer;

/**
 * One drawer entry: its title and icon resource.
 */
public class NavDrawerItem {

    private final String title;
    private final int icon;

    public NavDrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
