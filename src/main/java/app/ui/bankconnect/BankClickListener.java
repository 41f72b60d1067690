/*
 * Passes the bank bound to a row to the bank adapter's listener when the row is tapped.
 */
package app.ui.bankconnect;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;

public class BankClickListener implements View.OnClickListener
{
    public final BankAdapter adapter;
    public final Bank bank;

    @Override
    public void onClick(View view)
    {
        // The listener is read from the adapter at click time, not at bind time.
        adapter.listener.onBankSelected(bank);
    }

    public BankClickListener(BankAdapter adapter, Bank bank)
    {
        this.adapter = adapter;
        this.bank = bank;
    }
}
