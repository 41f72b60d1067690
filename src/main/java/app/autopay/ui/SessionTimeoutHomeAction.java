/*
 * Action callback for the check-bill task that opens the home activity from the fragment's
 * activity, passing the boolean extra sessionTimeOut as true. The current activity is not
 * finished.
 */
package app.autopay.ui;

import app.callback.ActionCallback;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class SessionTimeoutHomeAction implements ActionCallback {
    public final AutoPayRegisterFragment.CheckBillTask host;

    public SessionTimeoutHomeAction(AutoPayRegisterFragment.CheckBillTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(host.fragment.getActivity(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        host.fragment.getActivity().startActivity(intent);
    }
}
