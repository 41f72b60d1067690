package app.ui.listener;

import com.google.android.material.tabs.TabLayout;
import com.briveren.tnvn.ui.activity.NewsActivity;

/**
 * Listener for news tab selection changes in the news activity.
 */
public class NewsTabListener implements TabLayout.d {
    public final NewsActivity activity;

    public NewsTabListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }

    @Override
    public void b(TabLayout.g_2 tab) {
        // b applies typeface style 1 and c applies 0; a leaves the tab unchanged.
        NewsActivity.applyTabTypeface(activity, tab, 1);
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        NewsActivity.applyTabTypeface(activity, tab, 0);
    }
}
