/*
 * Enables the activity's lnRefresh control only while the observed view is scrolled to the very
 * top, where scrollY is 0, and disables it at any other offset.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.NotifyActivity;

public class NotifyScrollListener implements View.OnScrollChangeListener {
    public final NotifyActivity activity;

    public NotifyScrollListener(NotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        activity.lnRefresh.setEnabled(scrollY == 0);
    }
}
