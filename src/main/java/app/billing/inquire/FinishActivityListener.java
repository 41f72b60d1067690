/*
 * Finishes the activity held by a receiver-list task, either from a view click or as an action
 * callback, so both paths close the same screen.
 */
package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

/**
 * Sự kiện đóng activity
 */
public class FinishActivityListener implements View.OnClickListener, app.callback.ActionCallback {

    public final UIV3BillPaymentActivityV2.ReceiverListTask holderRef;

    public FinishActivityListener(UIV3BillPaymentActivityV2.ReceiverListTask holderRef) {
        this.holderRef = holderRef;
    }

    @Override
    public void onClick(View v) {
        holderRef.activity.finish();
    }

    @Override
    public void onAction() {
        holderRef.activity.finish();
    }
}
