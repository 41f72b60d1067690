package app.bank.cashin;

import app.callback.ActionCallback;
public class  StartNoticeTaskAction
        implements ActionCallback {
    @Override
    public void onAction()
    {
        // A new task is built on every call and stored on the fragment before it starts.
        holder.fragment.registerTask = holder.fragment.new RegisterBankAccountTask(holder.account);
        // The task takes no arguments, so an empty array is passed.
        holder.fragment.registerTask.execute(new String[0]);
    }

    public final BankAccountAddFragment.ValidateBankAccountTask holder;

    public StartNoticeTaskAction(BankAccountAddFragment.ValidateBankAccountTask validateBankAccountTask)
    {
        holder = validateBankAccountTask;
    }
}
