/*
 * Holds a fee as a long and a transaction id as text, with plain accessors. An unset fee reads as
 * 0, which cannot be told from a zero fee.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class CashOutInforData implements Serializable {
    public long fee;
    public String transactionId;

    public long getFee() {
        return fee;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
