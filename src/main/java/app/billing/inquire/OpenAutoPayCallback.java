/*
 * Action callback that leaves the bill-payment check flow for the auto-pay screen: it starts
 * UIV3AutoPayActivity from the task's fragment, then finishes the current activity.
 */
package app.billing.inquire;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import app.callback.ActionCallback;

public class OpenAutoPayCallback implements ActionCallback {
    public final BillPaymentFragment.CheckBillTask parentFragment;

    public OpenAutoPayCallback(BillPaymentFragment.CheckBillTask checkBillTask) {
        this.parentFragment = checkBillTask;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(this.parentFragment.outer.getActivity(), UIV3AutoPayActivity.class);
        this.parentFragment.outer.startActivity(intent);
        // Finishing after startActivity removes the bill screen from the back stack, so Back does
        // not return to it.
        this.parentFragment.outer.getActivity().finish();
    }
}
