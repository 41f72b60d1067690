/*
 * Handles pull-to-refresh on the AllCasyActivity list by stopping the spinner at once, then
 * calling resetAndReload on the activity; nothing else is changed here.
 */
package app.music.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briveren.tnvn.ui.activity.music.AllCasyActivity;

public class AllCasyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AllCasyActivity activity;

    public AllCasyRefreshListener(AllCasyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.lnRefresh.setRefreshing(false);
        activity.resetAndReload();
    }
}
