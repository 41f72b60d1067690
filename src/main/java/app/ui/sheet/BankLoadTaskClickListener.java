/*
 * Click handler that opens the bank-wallet list screen from the sheet held by the given
 * BankLoadTask. BankLoadTask installs it on the connect-now text when no accounts load.
 */
package app.ui.sheet;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

public class BankLoadTaskClickListener implements View.OnClickListener {
    public final PaymentDetailSheet.BankLoadTask task;

    public BankLoadTaskClickListener(PaymentDetailSheet.BankLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(task.sheet.getActivity(), ListBankWalletActivity.class);
        task.sheet.startActivity(intent);
    }
}
