/*
 * On completion, adds one to the activity's pageIndex and calls loadNotifyList, but only while
 * activity.isLoading is true; otherwise nothing changes.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.NotifyActivity;

import app.ui.callback.CompleteListener;

public class NotifyLoadMoreListener implements CompleteListener {
    public final NotifyActivity activity;

    public NotifyLoadMoreListener(NotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        if (activity.isLoading) {
            activity.pageIndex = activity.pageIndex + 1;
            activity.loadNotifyList();
        }
    }
}
