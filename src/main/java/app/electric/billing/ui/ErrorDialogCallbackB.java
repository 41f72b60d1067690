/*
 * When a registration error dialog's action fires, it calls requestLogin(100, false) on the task
 * fragment's activity, which must be a BaseActivity for the cast to succeed.
 */
package app.electric.billing.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.electric.billing.ui.ElectricStepOneFragment.RegisterPackageTask;

public class ErrorDialogCallbackB implements app.callback.ActionCallback {

        public final RegisterPackageTask holder;

    public ErrorDialogCallbackB(RegisterPackageTask holder) {
        this.holder = holder;
    }

    @Override
        public void onAction() {
            ((BaseActivity) holder.fragment.getActivity()).requestLogin(100, false);
        }
    }
