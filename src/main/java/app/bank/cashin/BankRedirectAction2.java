/*
 * Applies the same redirect choice as BankRedirectAction, but driven by
 * WalletBankListFragment2.LoadBankListTask. It reads the fragment's linkedBank and opens
 * WebviewBankActivity for either of two hard-coded bank codes. For any other code it starts a
 * ConnectBankTask with the linked bank and the task's bank. Nothing happens when no bank is
 * linked.
 */
package app.bank.cashin;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;

import app.callback.ActionCallback;
public class  BankRedirectAction2
        implements ActionCallback {
    @Override
    public void onAction()
    {
        if (holder.fragment.linkedBank != null)
        {
            Intent intent;
            if (holder.fragment.linkedBank.getCode().equalsIgnoreCase("VIETCOMBANK"))
            {
                // Only the two web-view branches set needsRefresh on the fragment, and they set it
                // before leaving for the web page; the ConnectBankTask branch leaves the flag
                // unchanged.
                holder.fragment.needsRefresh = true;
                intent = new Intent(holder.fragment.getActivity(), WebviewBankActivity.class);
                intent.putExtra("action", "UNCONNECTBANK");
                intent.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                holder.fragment.startActivity(intent);
            }
            else if (holder.fragment.linkedBank.getCode().equalsIgnoreCase("EXIMBANK"))
            {
                holder.fragment.needsRefresh = true;
                intent = new Intent(holder.fragment.getActivity(), WebviewBankActivity.class);
                intent.putExtra("action", "UNCONNECTBANK");
                intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                holder.fragment.startActivity(intent);
            }
            else
            {
                // The new task replaces whatever connectTask held and runs with an empty string
                // array as its arguments.
                holder.fragment.connectTask = holder.fragment.new ConnectBankTask(holder.fragment.linkedBank, holder.bank);
                holder.fragment.connectTask.execute(new String[0]);
            }
        }
    }

    public final WalletBankListFragment2.LoadBankListTask holder;

    public BankRedirectAction2(WalletBankListFragment2.LoadBankListTask loadBankListTask)
    {
        holder = loadBankListTask;
    }
}
