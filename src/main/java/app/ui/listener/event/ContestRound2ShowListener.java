/*
 * Confirm-dialog listener that calls loadEventSubmissionsPage for the activity's event without
 * first incrementing the page, unlike ContestRound2ScrollListener; a null viewModel skips the
 * call.
 */
package app.ui.listener.event;

import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;

import app.ui.callback.ConfirmListener;

public class ContestRound2ShowListener implements ConfirmListener {
    public final CuocThiDangDienRa2Activity activity;

    public ContestRound2ShowListener(CuocThiDangDienRa2Activity activity) { this.activity = activity; }

    @Override public void onCancel() {}

    @Override public void onConfirm() {
        if (activity.viewModel != null)
            activity.viewModel.loadEventSubmissionsPage(activity.event);
    }
}
