/*
 * Restyles tab labels as selection moves. The selected tab gets style 1 from
 * AppUtils.setTabTextStyle and the tab losing selection gets style 0, while reselecting changes
 * nothing.
 */
package app.ui.handlers;

import com.google.android.material.tabs.TabLayout;

import app.dialog.AppUtils;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public TabSelectedListener(EBookDetailFragment eBookDetailFragment) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        AppUtils.setTabTextStyle(tab, 1);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        AppUtils.setTabTextStyle(tab, 0);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Do nothing
    }
}
