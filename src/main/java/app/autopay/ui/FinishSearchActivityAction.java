/*
 * Action callback that finishes the package-search activity held by the fetch-packages task. It
 * starts no other screen and touches no other state.
 */
package app.autopay.ui;

import app.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPaytSearchPackageActivity;

public class FinishSearchActivityAction implements ActionCallback {
    public final AutoPaytSearchPackageActivity.FetchPackagesTask host;

    public FinishSearchActivityAction(AutoPaytSearchPackageActivity.FetchPackagesTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.activity.finish();
    }
}
