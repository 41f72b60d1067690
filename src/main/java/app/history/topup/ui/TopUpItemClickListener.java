package app.history.topup.ui;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

public class TopUpItemClickListener implements View.OnClickListener {
    public final TopUpHistoryAdapter adapter;

    public TopUpItemClickListener(TopUpHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position from bind time. Selection reaches the handler held by the
        // NestedListenerHolder's parent adapter, and any other listener type throws
        // ClassCastException.
        int position = (Integer) v.getTag();
        if (adapter.listener == null) return;
        TransactionHistory item = adapter.items.get(position);
        TransactionHistoryAdapter.AdapterCallback topUpHistoryListener = ((NestedListenerHolder) adapter.listener).parent.callback;
        if (topUpHistoryListener != null) {
            topUpHistoryListener.openDetail(item);
        }
    }
}
