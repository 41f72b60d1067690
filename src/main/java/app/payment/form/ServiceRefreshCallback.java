/*
 * Callback that dismisses the loading dialog of the fragment that owns the given ConnectBankTask
 * when run.
 */
package app.payment.form;

import app.callback.ActionCallback;

public class ServiceRefreshCallback implements ActionCallback {
    public final BankAddFragment.ConnectBankTask host;

    public ServiceRefreshCallback(BankAddFragment.ConnectBankTask task) {
        host = task;
    }

    @Override
    public void onAction() {
        this.host.fragment.loadingDialog.dismiss();
    }
}
