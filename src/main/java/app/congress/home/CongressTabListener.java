/*
 * Forwards selection changes on the congress tab bar to the fragment's styling. The chosen tab is
 * highlighted, and the tab left behind returns to the unselected style.
 */
package app.congress.home;

import com.google.android.material.tabs.TabLayout;

public class CongressTabListener implements TabLayout.OnTabSelectedListener {

    public final CongressFragment fragment;

    public CongressTabListener(CongressFragment congressFragment) {
        this.fragment = congressFragment;
    }

    /**
     * Reselecting a tab changes nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        CongressFragment.applySelectedStyle(fragment, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        CongressFragment.applyUnselectedStyle(fragment, tab);
    }
}
