// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation). Maven Central's 2.2.0 is built
// on the old support library (android.support.*), which this AndroidX app does not have.
package com.aurelhubert.ahbottomnavigation;

public class AHBottomNavigationItem {
    final String title;
    final int drawableRes;
    final int colorRes;

    public AHBottomNavigationItem(String title, int drawableRes, int colorRes) {
        this.title = title;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }

    public String getTitle() {
        return title;
    }
}
