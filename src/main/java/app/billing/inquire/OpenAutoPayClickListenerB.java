/*
 * Click listener that sends a RecentBillFragment4 check-bill flow to the auto-pay screen: it
 * starts UIV3AutoPayActivity, then closes the current activity.
 */
package app.billing.inquire;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayClickListenerB implements View.OnClickListener {
    public final RecentBillFragment4.CheckBillTask checkBillTask;

    public OpenAutoPayClickListenerB(RecentBillFragment4.CheckBillTask checkBillTask) {
        this.checkBillTask = checkBillTask;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.checkBillTask.outer.getActivity(), UIV3AutoPayActivity.class);
        this.checkBillTask.outer.startActivity(intent);
        // The current activity is closed after the new one is started, so Back from auto-pay does
        // not reopen this bill screen.
        this.checkBillTask.outer.getActivity().finish();
    }
}
