package pay.sdk.core.main.app.ui.billpayment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

import app.remind.adapter.RemindAdapter;

/**
 * Settings of a bill reminder (app / e-mail reminders) on the bill payment home.
 */
public class RemindEditListener implements RemindAdapter.OnRemindClickListener {
    public final UIV3BillPaymentActivityV2 activity;

    public RemindEditListener(UIV3BillPaymentActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRemindClick(RemindItem item) {
        activity.updateRemind(item, true);
    }
}
