package app.ui.handlers;

import com.google.android.material.tabs.TabLayout;

import app.dialog.AppUtils;

/**
 * b applies tab text style 1 and c applies style 0; a leaves the tab unchanged.
 */
public class TabSelectedListener implements TabLayout.d {
    public TabSelectedListener(EBookDetailFragment eBookDetailFragment) {
    }

    @Override
    public void b(TabLayout.Tab tab) {
        AppUtils.setTabTextStyle(tab, 1);
    }

    @Override
    public void c(TabLayout.Tab tab) {
        AppUtils.setTabTextStyle(tab, 0);
    }

    @Override
    public void a(TabLayout.Tab tab) {
        // Do nothing
    }
}
