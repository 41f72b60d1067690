/*
 * Action callback that moves a PostpaidInquireFragment check-bill flow to the auto-pay screen by
 * starting UIV3AutoPayActivity and then finishing the current activity.
 */
package app.billing.inquire;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import app.callback.ActionCallback;

public class OpenAutoPayCallbackB implements ActionCallback {
    public final PostpaidInquireFragment.CheckBillTask task;

    public OpenAutoPayCallbackB(PostpaidInquireFragment.CheckBillTask checkBillTask) {
        this.task = checkBillTask;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(this.task.outer.getActivity(), UIV3AutoPayActivity.class);
        this.task.outer.startActivity(intent);
        // The finish call comes after the launch, so the inquiry screen is gone when the user
        // presses Back.
        this.task.outer.getActivity().finish();
    }
}
