/*
 * Action callback for the check-bill task. It opens the auto-pay activity from the task's
 * fragment, then finishes that fragment's host activity.
 */
package app.autopay.ui;

import app.callback.ActionCallback;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;

public class AutoPayOpenAndFinishAction implements ActionCallback {
    public final AutoPayRegisterFragment.CheckBillTask host;

    public AutoPayOpenAndFinishAction(AutoPayRegisterFragment.CheckBillTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(host.fragment.getActivity(), AutoPayActivity.class);
        host.fragment.startActivity(intent);
        // Finishing right after the start leaves the auto-pay screen in place of the current one.
        host.fragment.getActivity().finish();
    }
}
