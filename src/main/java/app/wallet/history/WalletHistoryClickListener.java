/*
 * WalletFirstPageFragment hands this to WalletHistoryAdapter; its onItemClick ignores the given
 * transaction.
 */
package app.wallet.history;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

public class WalletHistoryClickListener implements WalletHistoryAdapter.ItemClickListener {
    @Override
    public void onItemClick(TransactionHistory transactionHistory) {
    }
}
