/*
 * Callback that starts connecting the bank currently selected on the bank-selection screen. For
 * three bank codes, compared without regard to case, it opens the connect screen in webview mode
 * at that bank's internet-banking address, with action UNCONNECTBANK and the owning task's
 * tempBank. For any other code it builds a ConnectBankTask on the outer activity, stores it in
 * connectBankTask and executes it with no arguments. When no bank is selected, nothing happens.
 */
package app.bank.connect.listener;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityStartConnectBank;

import app.callback.ActionCallback;

public class ConnectBankByNameListener implements ActionCallback {
    public final ActivityChoseBankToConnect.LoadBankAccountsTask ownerListener;

    public ConnectBankByNameListener(ActivityChoseBankToConnect.LoadBankAccountsTask ownerListener) {
        this.ownerListener = ownerListener;
    }

    @Override
    public void onAction() {
        // A null walletBankCustom makes the whole callback a no-op.
        if (ownerListener.outer.walletBankCustom != null) {
            // getCode() must not return null here, since equalsIgnoreCase is called on its result.
            if (ownerListener.outer.walletBankCustom.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                Intent intent = new Intent(ownerListener.outer, ActivityStartConnectBank.class);
                intent.putExtra("action", "UNCONNECTBANK");
                intent.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                intent.putExtra("isWebview", true);
                intent.putExtra("bank", ownerListener.tempBank);
                ownerListener.outer.startActivity(intent);
            } else if (ownerListener.outer.walletBankCustom.getCode().equalsIgnoreCase("EXIMBANK")) {
                Intent intent = new Intent(ownerListener.outer, ActivityStartConnectBank.class);
                intent.putExtra("action", "UNCONNECTBANK");
                intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                intent.putExtra("isWebview", true);
                intent.putExtra("bank", ownerListener.tempBank);
                ownerListener.outer.startActivity(intent);
            } else if (ownerListener.outer.walletBankCustom.getCode().equalsIgnoreCase("TPBANK")) {
                Intent intent = new Intent(ownerListener.outer, ActivityStartConnectBank.class);
                intent.putExtra("action", "UNCONNECTBANK");
                intent.putExtra("urlRedirect", "https://ebank.tpb.vn/retail/v8/");
                intent.putExtra("isWebview", true);
                intent.putExtra("bank", ownerListener.tempBank);
                ownerListener.outer.startActivity(intent);
            } else {
                // The task is stored on the activity before it runs, so the activity keeps a
                // reference to it; the outer activity qualifies the new because ConnectBankTask is
                // an inner class.
                ownerListener.outer.connectBankTask = ownerListener.outer.new ConnectBankTask(ownerListener.outer.walletBankCustom, ownerListener.tempBank);
                // An empty String array is passed because the task is given no arguments.
                ownerListener.outer.connectBankTask.execute(new String[0]);
            }
        }
    }
}
