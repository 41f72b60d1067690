/*
 * Carries the HistorySectionAdapter whose section rows create it, serving as their nested lists'
 * click listener.
 */
package app.transaction.history;

public class ListenerBridge implements app.wallet.history.TransactionHistoryAdapter.OnHistoryClickListener {

    public final HistorySectionAdapter owner;

    public ListenerBridge(HistorySectionAdapter owner) {
        this.owner = owner;
    }
}
