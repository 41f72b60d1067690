/*
 * Confirm-dialog listener holding a CuocThiDangDienRa2Activity; its cancel and confirm paths both
 * leave the activity and its view models unchanged and start no load.
 */
package app.ui.listener.event;

import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;

import app.viewmodel.HomeViewModel;
import app.ui.callback.ConfirmListener;

public class ContestRound2ViewListener implements ConfirmListener {
    public final CuocThiDangDienRa2Activity activity;

    public ContestRound2ViewListener(CuocThiDangDienRa2Activity activity) { this.activity = activity; }

    @Override public void onCancel() {}

    @Override
    public void onConfirm() {
        // Only reads the view model; no request is made.
        HomeViewModel voteViewModel = activity.voteViewModel;
    }
}
