package app.payment.confirm;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

/**
 * The same "link a bank" action, offered when the linked-bank list could not be read.
 */
public class ConnectBankRetryClickListener extends ConnectBankClickListener {

    public ConnectBankRetryClickListener(ActivityPaymentMethodSelection.LoadWalletBanksTask task) {
        super(task);
    }
}
