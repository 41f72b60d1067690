/*
 * Click handler for a history row's cash-now action: it finds the row's transaction by the
 * position stored in the view tag and forwards it only while the card is not marked used.
 */
package app.history.topup.ui;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

public class CashNowClickListener implements View.OnClickListener {
    public final BuyCardHistoryAdapter adapter;

    public CashNowClickListener(BuyCardHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        TransactionHistory tranHis = adapter.items.get(position);
        if (!tranHis.isUse()) {
            // Assumes the adapter's listener is a FlatListenerHolder; any other type makes this
            // cast throw.
            TransactionHistoryAdapter.AdapterCallback callback = ((FlatListenerHolder) adapter.listener).parent.callback;
            if (callback != null) {
                callback.cashNow(tranHis);
            }
        }

    }
}
