/*
 * Clickable text span that dismisses the owning fragment's result dialog. It then starts
 * ListBankWalletActivity from that fragment with an explicit intent carrying no extras.
 */
package app.api.listener;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

public class ListBankSpan extends ClickableSpan {
    public final TransferConfirmFragment.TransactionTask owner;

    public ListBankSpan(TransferConfirmFragment.TransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        owner.fragment.resultDialog.dismiss();
        Intent intent = new Intent(owner.fragment.getActivity(), ListBankWalletActivity.class);
        owner.fragment.startActivity(intent);
    }
}
