/*
 * Action callback that asks the activity hosting the check task's remind fragment to request a
 * login; that activity must be a BaseActivity or the cast throws.
 */
package app.electric.payment.step;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class BaseActivityCallback implements app.callback.ActionCallback {
    public final ElectricBillFragment.CheckBillTask parent;

    public BaseActivityCallback(ElectricBillFragment.CheckBillTask parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        ((BaseActivity) parent.remindFragment.getActivity()).requestLogin(100, false);
    }
}
