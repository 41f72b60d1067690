/*
 * ActionCallback whose onAction casts the check-bill task's fragment activity to BaseActivity and
 * calls requestLogin(100, false). The owner task is fixed at construction.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.callback.ActionCallback;

public class RecentBillRetryCallback implements ActionCallback {

    public final RecentBillFragment.CheckBillTask owner;

    public RecentBillRetryCallback(RecentBillFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requestLogin(100, false);
    }
}
