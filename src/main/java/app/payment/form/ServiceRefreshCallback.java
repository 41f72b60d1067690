package app.payment.form;

import p.f.a.a.k.a;

public class ServiceRefreshCallback implements a {
    public final BankAddFragment.ConnectBankTask host;

    public ServiceRefreshCallback(BankAddFragment.ConnectBankTask task) {
        host = task;
    }

    /**
     * Closes the host fragment's loading dialog when this callback fires.
     */
    @Override
    public void a() {
        this.host.fragment.loadingDialog.dismiss();
    }
}
