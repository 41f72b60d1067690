package app.bank.cashin;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;

import app.callback.ActionCallback;

/**
 * Accept action of BankWalletFragment's "replace the linked bank" dialog (as BankRedirectAction
 * for WalletBankListFragment): VIETCOMBANK and EXIMBANK open their own online-banking page to
 * unlink; any other linked bank is unlinked by LinkBankTask, which then links the chosen bank.
 */
public class BankRedirectAction3 implements ActionCallback {
    public final BankWalletFragment.LoadWalletBanksTask holder;

    public BankRedirectAction3(BankWalletFragment.LoadWalletBanksTask loadWalletBanksTask) {
        holder = loadWalletBanksTask;
    }

    @Override
    public void onAction() {
        BankWalletFragment fragment = holder.fragment;
        if (fragment.walletBankCustom == null) {
            return;
        }
        fragment.awaitingBankResult = true;
        if (fragment.walletBankCustom.getCode().equalsIgnoreCase("VIETCOMBANK")) {
            Intent intent = new Intent(fragment.getActivity(), WebviewBankActivity.class);
            intent.putExtra("action", "UNCONNECTBANK");
            intent.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
            fragment.startActivity(intent);
        } else if (fragment.walletBankCustom.getCode().equalsIgnoreCase("EXIMBANK")) {
            Intent intent = new Intent(fragment.getActivity(), WebviewBankActivity.class);
            intent.putExtra("action", "UNCONNECTBANK");
            intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
            fragment.startActivity(intent);
        } else {
            fragment.walletTask = fragment.new LinkBankTask(fragment.walletBankCustom, holder.bank);
            fragment.walletTask.execute(new String[0]);
        }
    }
}
