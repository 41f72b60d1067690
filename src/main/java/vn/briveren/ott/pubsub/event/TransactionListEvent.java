/*
 * Wraps an ArrayList of protobuf Transaction messages from CommAccount.ListTransaction.
 */
package vn.briveren.ott.pubsub.event;

import java.util.ArrayList;

import vn.briveren.ott.core.protobuf.comm.CommAccount;

public class TransactionListEvent {
    /**
     * Typed as ArrayList rather than List, so callers must pass an ArrayList or a subclass; the
     * reference is stored without copying.
     */
    public ArrayList<CommAccount.ListTransaction.Transaction> transactionList = null;

    public TransactionListEvent(ArrayList<CommAccount.ListTransaction.Transaction> transactionList) {
        this.transactionList = transactionList;
    }

    public ArrayList<CommAccount.ListTransaction.Transaction> getTransactionList() {
        return transactionList;
    }
}
