/*
 * Click listener that sends an InquireFragment4 check-bill flow to the auto-pay screen: it starts
 * UIV3AutoPayActivity, then closes the current activity.
 */
package app.billing.inquire;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayClickListenerC implements View.OnClickListener {
    public final InquireFragment4.CheckBillTask checkBillTask;

    public OpenAutoPayClickListenerC(InquireFragment4.CheckBillTask checkBillTask) {
        this.checkBillTask = checkBillTask;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.checkBillTask.outer.getActivity(), UIV3AutoPayActivity.class);
        this.checkBillTask.outer.startActivity(intent);
        // The current activity is closed after the launch, so Back from auto-pay does not reopen
        // this inquiry screen.
        this.checkBillTask.outer.getActivity().finish();
    }
}
