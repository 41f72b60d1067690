package app.history.topup.ui;

/**
 * Listener handed to each BuyCardHistoryAdapter; it only keeps the owning history adapter.
 */
public class FlatListenerHolder implements BuyCardHistoryAdapter.OnBuyCardItemListener {
    public final TransactionHistoryAdapter parent;
    public FlatListenerHolder(TransactionHistoryAdapter adapter) {
        this.parent = adapter;
    }
}
