/*
 * When run, this callback finishes the activity held by its owning booking-detail task; the only
 * state it keeps is that owner reference.
 */
package app.daterange.picker;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;

import app.callback.ActionCallback;

public class CloseActivityAction implements ActionCallback {
    public final BookingTrainHistoryDetailActivity.BookingTrainDetailTask owner;

    public CloseActivityAction(BookingTrainHistoryDetailActivity.BookingTrainDetailTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.activity.finish();
    }
}
