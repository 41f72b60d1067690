/*
 * Hands the Bank captured at bind time to the adapter's BankSelectListener, which is read from the
 * adapter when the click occurs.
 */
package app.remind.adapter;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;

public class BankClickListener implements View.OnClickListener {
    public final BankAdapter adapter;
    public final Bank bank;

    public BankClickListener(BankAdapter adapter, Bank bank) {
        this.adapter = adapter;
        this.bank = bank;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onBankSelected(bank);
    }
}
