/*
 * ActionCallback whose onAction casts the check-bill task's fragment activity to BaseActivity and
 * calls requestLogin(100, false). The owner task is fixed at construction.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.callback.ActionCallback;

public class BillPaymentRetryCallback implements ActionCallback {

    public final BillPaymentFragment.CheckBillTask owner;

    public BillPaymentRetryCallback(BillPaymentFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requestLogin(100, false);
    }
}
