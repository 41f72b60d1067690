package app.autopay.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPaytSearchPackageActivity;

public class FinishSearchActivityAltAction implements p.f.a.a.k.a {
    public final AutoPaytSearchPackageActivity.FetchPackagesTask host;

    public FinishSearchActivityAltAction(AutoPaytSearchPackageActivity.FetchPackagesTask host) {
        this.host = host;
    }

    @Override
    public void a() {
        // Closes the search activity without starting anything, the same effect as
        // FinishSearchActivityAction.
        host.activity.finish();
    }
}
