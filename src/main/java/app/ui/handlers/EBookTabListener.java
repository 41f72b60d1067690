/*
 * Restyles tab titles as the selection moves: the newly selected tab gets style 1 and the one
 * losing selection gets style 0, while reselecting a tab changes nothing.
 */
package app.ui.handlers;

import com.google.android.material.tabs.TabLayout;

import app.dialog.AppUtils;

public class EBookTabListener implements TabLayout.OnTabSelectedListener {
    public EBookTabListener(EBookFragment fragment) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        AppUtils.setTabTextStyle(tab, 1);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        AppUtils.setTabTextStyle(tab, 0);
    }
}
