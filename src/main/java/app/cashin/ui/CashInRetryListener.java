package app.cashin.ui;

import app.callback.ActionCallback;

/**
 * "Thực hiện lại": sends the same cash-in with the same OTP again.
 */
public class CashInRetryListener implements ActionCallback {
    public final CashInOtpFragment.CashInTask owner;

    public CashInRetryListener(CashInOtpFragment.CashInTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.outer.cashInTask = owner.outer.new CashInTask(owner.otp);
        owner.outer.cashInTask.execute();
    }
}
