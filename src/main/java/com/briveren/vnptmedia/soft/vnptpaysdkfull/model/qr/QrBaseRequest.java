/*
 * Shared request fields for the QR requests that extend it: client id, item list, mobile, debit
 * amount and a signature. The constructor fills all but the signature, which is set separately
 * through its setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;
import java.util.ArrayList;

public class QrBaseRequest implements Serializable {
    /**
     * The null initializer runs before the constructor body, which always overwrites it with the
     * passed list, so item is null only when null is passed.
     */
    public ArrayList<QrItem> item = null;
    public String clientId;
    public String mobile;
    public String debitAmount;
    public String signature;

    public QrBaseRequest(String clientId, ArrayList<QrItem> item, String mobile, String debitAmount) {
        this.clientId = clientId;
        // The list is stored by reference, so later changes the caller makes to it show up here.
        this.item = item;
        this.mobile = mobile;
        this.debitAmount = debitAmount;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public ArrayList<QrItem> getItem() {
        return item;
    }

    public void setItem(ArrayList<QrItem> item) {
        this.item = item;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

}
