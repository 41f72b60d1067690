/*
 * Action callback that, when fired, asks the activity hosting the RegisterPackageTask's fragment
 * to request login, passing 100 and false.
 */
package app.electric.payment.step;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class LoadingCallback implements app.callback.ActionCallback {
    public final ElectricBillFragment.RegisterPackageTask fragment;

    public LoadingCallback(
            ElectricBillFragment.RegisterPackageTask fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // The host must be a BaseActivity or this cast throws; a fragment that is not attached
        // returns null from getActivity.
        BaseActivity activity = (BaseActivity) fragment.remindFragment.getActivity();
        activity.requestLogin(100, false);
    }
}
