/*
 * Reads the row position from the clicked view's tag and, when the adapter has a listener, looks
 * up that row's transaction and casts the listener to FlatListenerHolder.
 */
package app.history.topup.ui;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

public class PlaceholderClickListener implements View.OnClickListener {
    public final BuyCardHistoryAdapter adapter;

    public PlaceholderClickListener(BuyCardHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer position.
        int position = (int) v.getTag();
        if (adapter.listener != null) {
            // Only resolves the item and listener; no action is taken
            TransactionHistory tranHis = adapter.items.get(position);
            FlatListenerHolder listener = (FlatListenerHolder) adapter.listener;
        }
    }
}
