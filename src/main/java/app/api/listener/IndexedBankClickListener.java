/*
 * Reads the row position from the clicked view's tag and passes both the bank at that index in the
 * adapter's banks list and the position to onBankClick.
 */
package app.api.listener;

import android.view.View;

public class IndexedBankClickListener implements View.OnClickListener {
    public final BankListAdapter adapter;

    public IndexedBankClickListener(BankListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        adapter.listener.onBankClick(adapter.banks.get(pos), pos);
    }
}
