/*
 * Wraps a TransactionHistoryAdapter in the WalletHistoryAdapter2 item click listener type; its
 * body only stores that adapter.
 */
package app.transaction.history;

import app.wallet.history.WalletHistoryAdapter2;

public class CallbackAdapter implements WalletHistoryAdapter2.OnItemClickListener {
    public final TransactionHistoryAdapter delegate;

    public CallbackAdapter(TransactionHistoryAdapter delegate) {
        this.delegate = delegate;
    }
}
