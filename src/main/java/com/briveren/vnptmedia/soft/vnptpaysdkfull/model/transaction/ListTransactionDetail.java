/*
 * Wraps a single list of TransactionHistory entries with a getter and setter. The list is null
 * until set. ListTransactionHistory holds an instance of this class as its data field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;
import java.util.List;

public class ListTransactionDetail implements Serializable {
    public List<TransactionHistory> listTransaction;

    public List<TransactionHistory> getListTransaction() {
        return listTransaction;
    }

    public void setListTransaction(List<TransactionHistory> listTransaction) {
        this.listTransaction = listTransaction;
    }
}
