/*
 * Forwards a tap on a bank row to the adapter's listener with the matching filtered bank, then
 * asks the adapter to redraw.
 */
package app.api.listener;

import android.view.View;

public class AdapterItemClickListener implements View.OnClickListener {
    public final BankListAdapter2 adapter;

    public AdapterItemClickListener(BankListAdapter2 adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row's tag must hold an Integer that is a valid index into filteredBanks. A missing
        // tag fails on unboxing.
        int position = (Integer) v.getTag();
        adapter.listener.onBankSelected(adapter.filteredBanks.get(position));
        String code = adapter.filteredBanks.get(position).code;
        adapter.notifyDataSetChanged();
    }
}
