package app.history.topup.ui;

/**
 * Listener handed to each TopUpHistoryAdapter; it only keeps the owning history adapter.
 */
public class NestedListenerHolder implements TopUpHistoryAdapter.OnTopUpItemListener {

    public final TransactionHistoryAdapter parent;

    public NestedListenerHolder(TransactionHistoryAdapter parent) {
        this.parent = parent;
    }

}
