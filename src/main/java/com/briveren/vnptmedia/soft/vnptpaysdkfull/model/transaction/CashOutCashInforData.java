/*
 * Holds the balance and transaction id that CashOutCashResponse and ConfirmCashOutCashResponse
 * carry as data, as plain text with unchecked accessors; unset values read as null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class CashOutCashInforData implements Serializable {
    public String availableBalance;
    public String transactionId;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
