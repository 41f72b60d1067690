/*
 * Click listener that moves from the current screen to auto-pay: it starts UIV3AutoPayActivity
 * from the owning register-package task's fragment, then finishes the hosting activity.
 */
package app.electric.ui;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayClickListener implements View.OnClickListener {
    public final EvnInquiryFragment.RegisterPackageTask owner;

    public AutoPayClickListener(EvnInquiryFragment.RegisterPackageTask owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(i);
        // Finishing after startActivity removes this screen from the back stack, so Back from
        // auto-pay does not return here.
        owner.fragment.getActivity().finish();
    }
}
