/*
 * Remind-click listener that forwards the clicked RemindItem to the bill payment activity's
 * updateRemind, always passing true as the second argument.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

import app.remind.adapter.RemindAdapter;

public class BillPaymentRemindRefresher implements RemindAdapter.OnRemindClickListener {
    public final UIV3BillPaymentActivityV2 activity;

    public BillPaymentRemindRefresher(UIV3BillPaymentActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRemindClick(RemindItem remindItem) {
        // The item is passed on unchanged; any refresh or state change happens inside the
        // activity's updateRemind.
        this.activity.updateRemind(remindItem, true);
    }
}
