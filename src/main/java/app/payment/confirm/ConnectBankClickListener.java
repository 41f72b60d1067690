package app.payment.confirm;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

/**
 * "Link a bank" on the payment-method screen when the wallet has no linked bank: opens the bank
 * picker during the payment; on RESULT_OK the screen reloads its methods.
 */
public class ConnectBankClickListener implements View.OnClickListener {
    public final ActivityPaymentMethodSelection.LoadWalletBanksTask task;

    public ConnectBankClickListener(ActivityPaymentMethodSelection.LoadWalletBanksTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        ActivityPaymentMethodSelection activity = task.activity;
        Intent intent = new Intent(activity, ActivityChoseBankToConnect.class);
        intent.putExtra("processingPayment", true);
        activity.startActivityForResult(intent, 1);
    }
}
