/*
 * When fired, leaves the current screen for the automatic-payment activity, launching it from the
 * fragment of the check-bill task.
 */
package app.billing.inquire;

import app.autopay.ui.AutoPayRegisterFragment;
import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayRedirectCallback implements app.callback.ActionCallback {
    public final AutoPayRegisterFragment.CheckBillTask parent;

    public AutoPayRedirectCallback(AutoPayRegisterFragment.CheckBillTask listener) {
        this.parent = listener;
    }

    @Override
    public void onAction() {
        Intent registerAutoPay = new Intent(this.parent.fragment.getActivity(), UIV3AutoPayActivity.class);
        this.parent.fragment.startActivity(registerAutoPay);
        // Finishing after startActivity drops the current activity, so Back from the autopay
        // screen does not return here.
        this.parent.fragment.getActivity().finish();
    }
}
