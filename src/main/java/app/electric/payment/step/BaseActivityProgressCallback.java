/*
 * Action callback that asks the payment fragment's hosting activity to request a login; the host
 * must be a BaseActivity, otherwise the cast throws a ClassCastException.
 */
package app.electric.payment.step;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class BaseActivityProgressCallback implements app.callback.ActionCallback {
    public final PaymentFragment.CheckBillTask parent;

    public BaseActivityProgressCallback(PaymentFragment.CheckBillTask parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        ((BaseActivity) parent.paymentFragment.getActivity()).requestLogin(100, false);
    }
}
