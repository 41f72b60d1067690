/*
 * The callback builds a ConnectBankTask on the fragment of a BankAddFragment.ValidateBankTask for
 * that task's account, keeps it in connectBankTask, and executes it with an empty string array.
 */
package app.bank.cashin;

import app.callback.ActionCallback;
public class  StartNoticeTaskAction
        implements ActionCallback {
    @Override
    public void onAction()
    {
        holder.fragment.connectBankTask = holder.fragment.new ConnectBankTask(holder.account);
        holder.fragment.connectBankTask.execute(new String[0]);
    }

    public final app.payment.form.BankAddFragment.ValidateBankTask holder;

    public StartNoticeTaskAction(app.payment.form.BankAddFragment.ValidateBankTask validateBankAccountTask)
    {
        holder = validateBankAccountTask;
    }
}
