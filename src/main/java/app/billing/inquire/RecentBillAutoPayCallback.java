/*
 * ActionCallback whose onAction starts UIV3AutoPayActivity from the check-bill task's fragment and
 * then finishes that fragment's activity, so Back does not return to it.
 */
package app.billing.inquire;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import app.callback.ActionCallback;

public class RecentBillAutoPayCallback implements ActionCallback {

    public final RecentBillFragment.CheckBillTask owner;

    public RecentBillAutoPayCallback(RecentBillFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(intent);
        owner.fragment.getActivity().finish();
    }
}
