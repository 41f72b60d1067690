/*
 * Handles a tap on the connected-bank option by writing to the host fragment's fields. It unchecks
 * the newest-bank radio button, checks the connected one, marks a connected bank as present and
 * makes selectedBank refer to connectedBank. It then calls updateContinueButton so the button
 * reflects the new choice.
 */
package app.cashin.ui;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

public class PaymentMethodClickListener implements View.OnClickListener {
    public final CashInFragment2 host;

    public PaymentMethodClickListener(CashInFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.host.rbBankNewest.setChecked(false);
        this.host.rbBankConnected.setChecked(true);
        this.host.hasConnectedBank = true;
        this.host.selectedBank = new WalletBankCustom();
        this.host.selectedBank = this.host.connectedBank;
        this.host.updateContinueButton();
    }
}
