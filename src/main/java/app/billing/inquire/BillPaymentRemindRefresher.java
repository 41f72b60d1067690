package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

import app.billing.adapter.BillRemindAdapter;

public class BillPaymentRemindRefresher implements BillRemindAdapter.RemindItemAdapter.OnRemindSelectedListener {
    public final UIV3BillPaymentActivityV2 activity;

    public BillPaymentRemindRefresher(UIV3BillPaymentActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRemindSelected(RemindItem remindItem) {
        this.activity.updateRemind(remindItem, true);
    }
}
