/*
 * On click, opens ActivityChoseConnectedBank with the selected bank account, the task's account
 * and the fragment's processingPayment flag as extras.
 */
package app.payment.form;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;

public class OpenBankListClickListener implements View.OnClickListener {
    public final BankAddFragment.ConnectBankTask owner;
    public final WalletBankAccountResult bankAccount;

    public OpenBankListClickListener(BankAddFragment.ConnectBankTask owner, WalletBankAccountResult bankAccount) {
        this.owner = owner;
        this.bankAccount = bankAccount;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(owner.outer.getActivity(), ActivityChoseConnectedBank.class);
        i.putExtra("walletBankAccountResult", bankAccount);
        i.putExtra("walletBankCustom", owner.account);
        i.putExtra("processingPayment", owner.outer.processingPayment);
        // During payment processing the screen starts with request code 1, so a result returns to
        // the fragment; otherwise it starts without expecting a result.
        if (!owner.outer.processingPayment) {
            owner.outer.startActivity(i);
        } else {
            owner.outer.startActivityForResult(i, 1);
        }
    }
}
