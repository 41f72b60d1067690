/*
 * Runs for a WalletBankListFragment.WalletBankLoadTask. When the fragment has a selected wallet
 * bank, it opens WebviewBankActivity at one hard-coded bank's internet-banking address for that
 * code. For any other code it starts a ConnectBankTask with the selected bank and the task's
 * tempBank.
 */
package app.bank.cashin;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;

import app.callback.ActionCallback;
public class  VietcombankRedirectAction
        implements ActionCallback {
    @Override
    public void onAction()
    {
        if (holder.fragment.selectedWalletBank != null)
        {
            // Only this one code takes the web-view branch here; the second code that
            // BankRedirectAction redirects falls through to ConnectBankTask.
            if (holder.fragment.selectedWalletBank.getCode().equalsIgnoreCase("VIETCOMBANK"))
            {
                Intent intent = new Intent(holder.fragment.getActivity(), WebviewBankActivity.class);
                intent.putExtra("action", "UNCONNECTBANK");
                intent.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                holder.fragment.startActivity(intent);
            }
            else
            {
                holder.fragment.connectTask = holder.fragment.new ConnectBankTask(holder.fragment.selectedWalletBank, holder.tempBank);
                holder.fragment.connectTask.execute(new String[0]);
            }
        }
    }

    public final WalletBankListFragment.WalletBankLoadTask holder;

    public VietcombankRedirectAction(WalletBankListFragment.WalletBankLoadTask walletBankLoadTask)
    {
        holder = walletBankLoadTask;
    }
}
