/*
 * Sends the user to log in when a bill-check error dialog's action fires, by calling
 * requestLogin(100, false); the host activity must be a BaseActivity, or the cast fails.
 */
package app.electric.billing.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.electric.billing.ui.ElectricStepOneFragment.CheckBillTask;

public class ErrorDialogCallback implements app.callback.ActionCallback {

        public final CheckBillTask holder;

    public ErrorDialogCallback(CheckBillTask holder) {
        this.holder = holder;
    }

    @Override
        public void onAction() {
            ((BaseActivity) holder.fragment.getActivity()).requestLogin(100, false);
        }
    }
