/*
 * Action callback that asks the owner fragment's host activity to request login with the arguments
 * 100 and false. The host must be a BaseActivity, or the cast throws ClassCastException.
 */
package app.electric.payment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.callback.ActionCallback;

public class LoadingCallback implements ActionCallback {
    public final WaterBillFragment.RegisterPackageTask task;

    public LoadingCallback(WaterBillFragment.RegisterPackageTask registerPackageTask) {
        task = registerPackageTask;
    }

    @Override // app.callback.ActionCallback
    public void onAction() {
        ((BaseActivity) task.owner.getActivity()).requestLogin(100, false);
    }
}
