/*
 * Action callback that finishes the activity held by its BookingTrainDetailTask host, reading
 * host.activity when the action fires rather than at construction.
 */
package app.daterange.picker;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;
import app.callback.ActionCallback;

public class FinishCallbackA implements ActionCallback {
    public final BookingTrainHistoryDetailActivity.BookingTrainDetailTask host;

    public FinishCallbackA(BookingTrainHistoryDetailActivity.BookingTrainDetailTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.activity.finish();
    }
}
