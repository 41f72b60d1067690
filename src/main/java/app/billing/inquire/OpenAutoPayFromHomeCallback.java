/*
 * Action callback that takes a RecentBillFragment2 check-bill flow to the auto-pay screen by
 * starting UIV3AutoPayActivity and then finishing the current activity.
 */
package app.billing.inquire;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import app.callback.ActionCallback;

public class OpenAutoPayFromHomeCallback implements ActionCallback {
    public final RecentBillFragment2.CheckBillTask checkBillTask;

    public OpenAutoPayFromHomeCallback(RecentBillFragment2.CheckBillTask checkBillTask) {
        this.checkBillTask = checkBillTask;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(this.checkBillTask.outer.getActivity(), UIV3AutoPayActivity.class);
        this.checkBillTask.outer.startActivity(intent);
        // Finishing only after startActivity keeps the launch valid while removing this screen
        // from the back stack.
        this.checkBillTask.outer.getActivity().finish();
    }
}
