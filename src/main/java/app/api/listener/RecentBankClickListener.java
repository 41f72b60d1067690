/*
 * Click handler that takes the position stored in the row's tag and sends the recent transfer at
 * that index to the adapter listener's selectBank.
 */
package app.api.listener;

import android.view.View;

public class RecentBankClickListener implements View.OnClickListener {
    public final RecentBankAdapter adapter;

    public RecentBankClickListener(RecentBankAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        adapter.listener.selectBank(adapter.recentTransfers.get(pos));
    }
}
