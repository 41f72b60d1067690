/*
 * Implements the wallet history adapter's item click callback with an empty body, so tapping a
 * history row does nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import app.wallet.history.WalletHistoryAdapter;

public class HistoryItemClickListener implements WalletHistoryAdapter.ItemClickListener {
    @Override
    public void onItemClick(TransactionHistory transactionHistory) {
    }
}
