/*
 * Pairs a transaction id with a list of ShortUserInfo entries as a serializable holder. The
 * no-argument constructor leaves both null, while the two-argument one stores the given list
 * reference itself without copying it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;
import java.util.List;

public class DataShortUserInfo implements Serializable {

    public String transactionId;
    public List<ShortUserInfo> listUserInfo = null;

    public DataShortUserInfo(String transactionId, List<ShortUserInfo> listUserInfo) {
        this.transactionId = transactionId;
        this.listUserInfo = listUserInfo;
    }

    public DataShortUserInfo() {

    }

    public List<ShortUserInfo> getListUserInfo() {
        return listUserInfo;
    }

    public void setListUserInfo(List<ShortUserInfo> listUserInfo) {
        this.listUserInfo = listUserInfo;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
