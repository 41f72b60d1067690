/*
 * Ties an ActionCallback to a payment fragment's holder so that onAction asks the fragment's
 * activity, cast to BaseActivity, to request login.
 */
package app.electric.payment.step;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.callback.ActionCallback;

public class ActivityCallback implements ActionCallback {
    /**
     * The fragment must be attached to a BaseActivity when onAction runs, otherwise the cast or
     * call throws.
     */
    public final PaymentFragment.AutoPayHolder host;
    public ActivityCallback(PaymentFragment.AutoPayHolder host) { this.host = host; }

    /**
     * Requests login through the parent activity.
     */
    @Override
    public void onAction() {
        ((BaseActivity) host.paymentFragment.getActivity()).requestLogin(100, false);
    }
}
