/*
 * Pairs a transaction id with a list of TransactionFee entries. The setter stores the caller's
 * list reference and the getter returns that same reference, so changes to the list show through
 * both. The list is null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;

import java.io.Serializable;
import java.util.List;

public class DataTransaction implements Serializable {
    public List<TransactionFee> listTransactionLimit;
    public String transactionId;

    public List<TransactionFee> getListTransactionLimit() {
        return listTransactionLimit;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setListTransactionLimit(List<TransactionFee> listTransactionLimit) {
        this.listTransactionLimit = listTransactionLimit;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
