package app.autopay.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPaytSearchPackageActivity;

public class FinishSearchActivityAction implements p.f.a.a.k.a {
    public final AutoPaytSearchPackageActivity.FetchPackagesTask host;

    public FinishSearchActivityAction(AutoPaytSearchPackageActivity.FetchPackagesTask host) {
        this.host = host;
    }

    @Override
    public void a() {
        // Only closes the search activity; nothing new is started, so the previous screen shows.
        host.activity.finish();
    }
}
