/*
 * Click handler that opens the bank-wallet list screen, using the task's fragment both as the
 * intent's context and to launch it. The fragment must be attached, or getActivity() returns null.
 */
package app.ui.sheet;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

public class BankListClickListener implements View.OnClickListener {
    public final PaymentMethodFragment.WalletBankTask task;

    // Constructor
    public BankListClickListener(PaymentMethodFragment.WalletBankTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(task.fragment.getActivity(), ListBankWalletActivity.class);
        task.fragment.startActivity(intent);
    }
}
