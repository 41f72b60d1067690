/*
 * Action callback that opens the auto-pay activity from the payment fragment and then finishes the
 * current activity, so back navigation does not return to the bill screen.
 */
package app.electric.payment.step;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayCallback implements app.callback.ActionCallback {
    public final PaymentFragment.CheckBillTask parent;

    public OpenAutoPayCallback(PaymentFragment.CheckBillTask parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(parent.paymentFragment.getActivity(), UIV3AutoPayActivity.class);
        parent.paymentFragment.startActivity(intent);
        parent.paymentFragment.getActivity().finish();
    }
}
