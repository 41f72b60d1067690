package app.history.topup.ui;

/**
 * Listener handed to each NestedTransactionAdapter; it only keeps the owning history adapter.
 */
public class NestedListenerHolder implements NestedTransactionAdapter.NestedItemListener {

    public final TransactionHistoryAdapter parent;

    public NestedListenerHolder(TransactionHistoryAdapter parent) {
        this.parent = parent;
    }

}
