/*
 * When the fragment of a WalletBankListFragment2.WalletUserTask has a linked bank, the callback
 * builds a new ConnectBankTask for that bank and the task's bank, stores it in connectTask and
 * executes it. With no linked bank it does nothing.
 */
package app.bank.cashin;

import app.callback.ActionCallback;
public class  ExecuteBankTaskAction
        implements ActionCallback {
    @Override
    public void onAction()
    {
        if (holder.fragment.linkedBank != null)
        {
            holder.fragment.connectTask = holder.fragment.new ConnectBankTask(holder.fragment.linkedBank, holder.bank);
            holder.fragment.connectTask.execute(new String[0]);
        }
    }

    public final WalletBankListFragment2.WalletUserTask holder;

    public ExecuteBankTaskAction(WalletBankListFragment2.WalletUserTask walletUserTask)
    {
        holder = walletUserTask;
    }
}
