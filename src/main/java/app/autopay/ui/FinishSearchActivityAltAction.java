/*
 * Action callback that closes the fetch-packages task's package-search activity by calling finish,
 * with no navigation or other side effect.
 */
package app.autopay.ui;

import app.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPaytSearchPackageActivity;

public class FinishSearchActivityAltAction implements ActionCallback {
    public final AutoPaytSearchPackageActivity.FetchPackagesTask host;

    public FinishSearchActivityAltAction(AutoPaytSearchPackageActivity.FetchPackagesTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.activity.finish();
    }
}
