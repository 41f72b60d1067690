/*
 * Action callback for the check-bill task that launches the auto-pay activity from the task's
 * fragment and then closes the fragment's activity.
 */
package app.autopay.ui;

import app.callback.ActionCallback;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;

public class AutoPayOpenAndFinishSecondAction implements ActionCallback {
    public final AutoPayRegisterFragment.CheckBillTask host;

    public AutoPayOpenAndFinishSecondAction(AutoPayRegisterFragment.CheckBillTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(host.fragment.getActivity(), AutoPayActivity.class);
        host.fragment.startActivity(intent);
        // Closing the current activity after the start means Back will not return to it.
        host.fragment.getActivity().finish();
    }
}
