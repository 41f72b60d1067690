/*
 * Action callback for the fetch-packages task that launches the home activity directly from the
 * task's search activity. It marks the intent with the boolean extra sessionTimeOut set to true.
 * The search activity itself is left open.
 */
package app.autopay.ui;

import app.callback.ActionCallback;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPaytSearchPackageActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class SessionTimeoutHomeFromSearchAction implements ActionCallback {
    public final AutoPaytSearchPackageActivity.FetchPackagesTask host;

    public SessionTimeoutHomeFromSearchAction(AutoPaytSearchPackageActivity.FetchPackagesTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(host.activity, ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        host.activity.startActivity(intent);
    }
}
