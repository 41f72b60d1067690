/*
 * Restyles tab labels as selection changes by calling NewsActivity.applyTabTextStyle with 1 for
 * the tab gaining selection and 0 for the one losing it; reselecting a tab changes nothing.
 */
package app.ui.listener;

import com.google.android.material.tabs.TabLayout;
import com.briveren.tnvn.ui.activity.NewsActivity;

/**
 * Listener for news tab selection changes in the news activity.
 */
public class NewsTabListener implements TabLayout.OnTabSelectedListener {
    public final NewsActivity activity;

    public NewsTabListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        NewsActivity.applyTabTextStyle(activity, tab, 1);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        NewsActivity.applyTabTextStyle(activity, tab, 0);
    }
}
