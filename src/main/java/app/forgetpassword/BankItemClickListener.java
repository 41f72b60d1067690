package app.forgetpassword;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;

/**
 * Holds the position and bank from the moment the row was bound.
 */
public class BankItemClickListener implements View.OnClickListener {
    public final BankListAdapter adapter;
    public final Bank bank;
    public final int position;

    public BankItemClickListener(BankListAdapter adapter, int position, Bank bank) {
        this.adapter = adapter;
        this.position = position;
        this.bank = bank;
    }

    @Override
    public void onClick(View v) {
        // Records the row and the bank id that the tick follows, and reports the id, before
        // notifyDataSetChanged rebinds every row.
        this.adapter.selectedPosition = this.position;
        this.adapter.selectedId = this.bank.getId();
        this.adapter.listener.onSelect(this.bank.getId());
        this.adapter.notifyDataSetChanged();
    }
}
