/*
 * Clickable text span that, when tapped, first dismisses the given message dialog and then opens
 * ListBankWalletActivity from the fragment that owns the transfer task. Because the dialog is
 * dismissed first, it is not left above the new screen.
 */
package app.wallet.transfer;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

import app.ui.dialog4.MessageDialog;

public class BankWalletLinkSpan extends ClickableSpan {
    public final WalletTransferFragment.TransactionTask host;
    public final MessageDialog dismissAction;

    public BankWalletLinkSpan(WalletTransferFragment.TransactionTask host, MessageDialog dismissAction) {
        this.host = host;
        this.dismissAction = dismissAction;
    }

    @Override
    public void onClick(View widget) {
        this.dismissAction.dismiss();
        Intent intent = new Intent(this.host.owner.getActivity(), ListBankWalletActivity.class);
        // Started through the owning fragment, so the owner must still be attached to an activity.
        this.host.owner.startActivity(intent);
    }
}
