/*
 * Confirm-dialog listener that reloads submissions for the activity's event through
 * loadSubmissionsByPage; a cancel, or a null viewModel at confirm time, makes it do nothing.
 */
package app.ui.listener.event;

import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;

import app.ui.callback.ConfirmListener;

public class ContestRound2ScoreListener implements ConfirmListener {
    public final CuocThiDangDienRa2Activity activity;

    public ContestRound2ScoreListener(CuocThiDangDienRa2Activity activity) { this.activity = activity; }

    @Override public void onCancel() {}

    @Override public void onConfirm() {
        if (activity.viewModel != null)
            activity.viewModel.loadSubmissionsByPage(activity.event);
    }
}
