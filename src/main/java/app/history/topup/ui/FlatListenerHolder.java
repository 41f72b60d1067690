package app.history.topup.ui;

/**
 * Listener handed to each FlatTransactionAdapter; it only keeps the owning history adapter.
 */
public class FlatListenerHolder implements FlatTransactionAdapter.FlatItemListener {
    public final TransactionHistoryAdapter parent;
    public FlatListenerHolder(TransactionHistoryAdapter adapter) {
        this.parent = adapter;
    }
}
