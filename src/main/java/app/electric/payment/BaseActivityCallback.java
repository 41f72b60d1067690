/*
 * Handles a callback for WaterInquiryFragment's CheckBillTask by asking the fragment's host
 * activity to request login; that activity must be a BaseActivity, or the cast fails.
 */
package app.electric.payment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.ui.callback.ActionCallback;

public class BaseActivityCallback implements ActionCallback {
    public final WaterInquiryFragment.CheckBillTask owner;

    public BaseActivityCallback(WaterInquiryFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCallback() {
        ((BaseActivity) this.owner.fragment.getActivity()).requestLogin(100, false);
    }

}
