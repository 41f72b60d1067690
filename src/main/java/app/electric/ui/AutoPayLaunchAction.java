/*
 * Action callback that moves from the current screen to auto-pay: perform() starts
 * UIV3AutoPayActivity from the owning RecentRemindFragment check-bill task's fragment, then
 * finishes the hosting activity.
 */
package app.electric.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import app.common.callback.ActionCallback;

public class AutoPayLaunchAction implements ActionCallback {
    public final RecentRemindFragment.CheckBillTask owner;

    public AutoPayLaunchAction(RecentRemindFragment.CheckBillTask owner) { this.owner = owner; }

    @Override
    public void perform() {
        Intent i = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(i);
        // Finishing after the start removes this screen from the back stack, so Back from auto-pay
        // skips it.
        owner.fragment.getActivity().finish();
    }
}
