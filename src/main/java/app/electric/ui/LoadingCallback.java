package app.electric.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

/**
 * Callback whose onAction() asks the hosting activity, cast to BaseActivity, for login with request code
 * 100.
 */
public class LoadingCallback implements app.callback.ActionCallback {
    public final PaymentFragment.CheckBillTask task;

    public LoadingCallback(PaymentFragment.CheckBillTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        ((BaseActivity) task.paymentFragment.getActivity()).requestLogin(100, false);
    }
}
