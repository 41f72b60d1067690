/*
 * Forwards a tap on a bank row to the owning adapter's listener, passing the bank captured at bind
 * time.
 */
package p.k0.d.a.a.i.b.payment;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

public class BankItemClickListener implements View.OnClickListener {
    public final BankAdapter adapter;
    public final Bank bank;

    public BankItemClickListener(BankAdapter adapter, Bank bank) {
        this.adapter = adapter;
        this.bank = bank;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter at tap time, so replacing adapter.listener also
        // affects rows bound earlier.
        BankAdapter.OnBankSelectedListener onBankSelectedListener = this.adapter.listener;
        Bank selectedBank = this.bank;
        onBankSelectedListener.onBankSelected(selectedBank);
    }
}
