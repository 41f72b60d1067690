/*
 * Handles a tap on a bank row. The row's tag holds its position in filteredBanks, set during
 * binding; the bank at that position is sent to the listener, its code is remembered as selected,
 * and the list is redrawn.
 */
package app.api.listener;

import android.view.View;

public class BankItemClickListener implements View.OnClickListener {
    public final BankSearchAdapter adapter;

    public BankItemClickListener(BankSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        adapter.listener.onBankSelected(adapter.filteredBanks.get(pos));
        adapter.selectedBankCode = adapter.filteredBanks.get(pos).code;
        adapter.notifyDataSetChanged();
    }
}
