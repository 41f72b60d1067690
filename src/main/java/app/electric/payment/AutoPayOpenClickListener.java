/*
 * Click handler that leaves the current bill screen for the auto-pay activity, reaching the
 * fragment through the CheckBillTask it holds.
 */
package app.electric.payment;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayOpenClickListener implements View.OnClickListener {
    public final WaterInquiryFragment.CheckBillTask holder;
    public AutoPayOpenClickListener(WaterInquiryFragment.CheckBillTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent uiv3StartRecurringPayment = new Intent(holder.fragment.getActivity(), UIV3AutoPayActivity.class);
        holder.fragment.startActivity(uiv3StartRecurringPayment);
        // The host activity is finished after the new one starts, so pressing Back in auto-pay
        // does not return to this screen.
        holder.fragment.getActivity().finish();
    }
}
