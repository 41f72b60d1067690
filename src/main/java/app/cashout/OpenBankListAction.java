/*
 * Callback that, when run, opens ListBankWalletActivity from the activity of the
 * WalletBankLoadTask's outer object and then finishes that activity.
 */
package app.cashout;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

import app.callback.ActionCallback;
public class OpenBankListAction implements ActionCallback {
    public final CashOutFragment2.WalletBankLoadTask owner;

    public OpenBankListAction(CashOutFragment2.WalletBankLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
                Intent intent = new Intent(owner.outer.getActivity(), ListBankWalletActivity.class);
                owner.outer.getActivity().startActivity(intent);
                // Finishing after the start removes the current screen, so back from the bank list
                // does not return here.
                owner.outer.getActivity().finish();
    }
}
