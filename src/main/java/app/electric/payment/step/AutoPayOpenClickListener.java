/*
 * Click handler that leaves the bill-check screen for the auto-pay activity: it starts that
 * activity from the payment fragment held by the owning check task, then finishes the hosting
 * activity so back navigation does not return here.
 */
package app.electric.payment.step;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayOpenClickListener implements View.OnClickListener {
    public final PaymentFragment.CheckBillTask parent;

    public AutoPayOpenClickListener(PaymentFragment.CheckBillTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.paymentFragment.getActivity(), UIV3AutoPayActivity.class);
        parent.paymentFragment.startActivity(intent);
        parent.paymentFragment.getActivity().finish();
    }
}
