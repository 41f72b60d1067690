/*
 * Opens the auto-pay screen from WaterInquiryFragment's CheckBillTask and then finishes the
 * current activity, so the auto-pay screen replaces it. The fragment must be attached, because
 * getActivity() is used both for the Intent and for finish().
 */
package app.electric.payment;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import app.ui.callback.ActionCallback;

public class OpenAutoPayCallback implements ActionCallback {
    public final WaterInquiryFragment.CheckBillTask owner;

    public OpenAutoPayCallback(WaterInquiryFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCallback() {
        Intent intent = new Intent(this.owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        this.owner.fragment.startActivity(intent);
        this.owner.fragment.getActivity().finish();
    }

}
