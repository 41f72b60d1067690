/*
 * Runs for a WalletBankListFragment.WalletBankLoadTask and reads the selected wallet bank of that
 * task's fragment. For either of two hard-coded bank codes it opens WebviewBankActivity at that
 * bank's internet-banking address with the action UNCONNECTBANK. For any other code it starts a
 * new ConnectBankTask. With no selected bank it does nothing.
 */
package app.bank.cashin;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;

import app.callback.ActionCallback;
public class  BankRedirectAction
        implements ActionCallback {
    @Override
    public void onAction()
    {
        if (holder.fragment.selectedWalletBank != null)
        {
            Intent intent;
            // Codes are matched ignoring case, so a lower-case code also matches; getCode() must
            // not return null, since equalsIgnoreCase is called on its result.
            if (holder.fragment.selectedWalletBank.getCode().equalsIgnoreCase("VIETCOMBANK"))
            {
                intent = new Intent(holder.fragment.getActivity(), WebviewBankActivity.class);
                intent.putExtra("action", "UNCONNECTBANK");
                intent.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                holder.fragment.startActivity(intent);
            }
            else if (holder.fragment.selectedWalletBank.getCode().equalsIgnoreCase("EXIMBANK"))
            {
                intent = new Intent(holder.fragment.getActivity(), WebviewBankActivity.class);
                intent.putExtra("action", "UNCONNECTBANK");
                intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                holder.fragment.startActivity(intent);
            }
            else
            {
                // A fresh task is built on each run and kept in connectTask, replacing any earlier
                // reference; it receives the selected bank and the load task's tempBank.
                holder.fragment.connectTask = holder.fragment.new ConnectBankTask(holder.fragment.selectedWalletBank, holder.tempBank);
                holder.fragment.connectTask.execute(new String[0]);
            }
        }
    }

    public final WalletBankListFragment.WalletBankLoadTask holder;

    public BankRedirectAction(WalletBankListFragment.WalletBankLoadTask bankMappingTask)
    {
        holder = bankMappingTask;
    }
}
