package app.electric.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

/**
 * Callback whose onAction() asks the hosting activity, cast to BaseActivity, for login with request code
 * 100.
 */
public class LoadingCallback implements app.callback.ActionCallback {
    public final androidx.fragment.app.Fragment paymentFragment;

    public LoadingCallback(EvnInquiryFragment.CheckBillTask task) {
        this.paymentFragment = task.fragment;
    }

    public LoadingCallback(app.electric.payment.WaterBillFragment.RegisterPackageTask task) {
        this.paymentFragment = task.owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) paymentFragment.getActivity()).requestLogin(100, false);
    }
}
