/*
 * Click handler that calls requestLogin with 100 and false on the activity of the held
 * UIV3BillPaymentActivityV2 GetRemindTask.
 */
package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

public class BillPaymentRetryListener implements View.OnClickListener {
    public final UIV3BillPaymentActivityV2.GetRemindTask holder;

    public BillPaymentRetryListener(UIV3BillPaymentActivityV2.GetRemindTask holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // The click itself is ignored; only the held task's activity is used.
        holder.activity.requestLogin(100, false);
    }
}
