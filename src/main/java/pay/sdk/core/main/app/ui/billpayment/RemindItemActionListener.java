package pay.sdk.core.main.app.ui.billpayment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

import app.remind.adapter.RemindAdapter;

/**
 * Tap on a bill reminder of the bill payment home: asks whether to delete the reminder.
 */
public class RemindItemActionListener implements RemindAdapter.OnRemindClickListener {
    public final UIV3BillPaymentActivityV2 activity;

    public RemindItemActionListener(UIV3BillPaymentActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRemindClick(RemindItem item) {
        activity.showRemindDialog(item);
    }
}
