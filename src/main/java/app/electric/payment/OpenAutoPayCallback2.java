/*
 * Callback from WaterBillFragment's CheckBillTask that starts the auto-pay activity through the
 * fragment and then finishes the host activity. This requires the fragment to be attached, since
 * getActivity() is dereferenced twice.
 */
package app.electric.payment;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import app.ui.callback.ActionCallback;

public class OpenAutoPayCallback2 implements ActionCallback {
    public final WaterBillFragment.CheckBillTask owner;

    public OpenAutoPayCallback2(WaterBillFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCallback() {
        Intent intent = new Intent(this.owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        this.owner.fragment.startActivity(intent);
        this.owner.fragment.getActivity().finish();
    }

}
