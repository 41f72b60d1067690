/*
 * Action callback for the register-package task that starts the home activity from the task's
 * fragment activity and tags the intent with sessionTimeOut set to true. It leaves the current
 * activity running.
 */
package app.autopay.ui;

import app.callback.ActionCallback;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class SessionTimeoutHomeFromDialogAction implements ActionCallback {
    public final AutoPayRegisterFragment.RegisterPackageTask host;

    public SessionTimeoutHomeFromDialogAction(AutoPayRegisterFragment.RegisterPackageTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(host.fragment.getActivity(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        host.fragment.getActivity().startActivity(intent);
    }
}
