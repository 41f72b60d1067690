/*
 * On each action, creates a new RegisterPaymentOnlineTask for the ConnectBankTask's account and
 * stores it in the outer fragment's registerOnlineTask field. It then executes that task, so the
 * field always refers to the latest task.
 */
package app.payment.form;

import app.callback.ActionCallback;

public class ExecuteElectricTaskCallback implements ActionCallback {
    public final BankAddFragment.ConnectBankTask owner;

    public ExecuteElectricTaskCallback(BankAddFragment.ConnectBankTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.outer.registerOnlineTask = owner.outer.new RegisterPaymentOnlineTask(owner.account);
        owner.outer.registerOnlineTask.execute();
    }
}
