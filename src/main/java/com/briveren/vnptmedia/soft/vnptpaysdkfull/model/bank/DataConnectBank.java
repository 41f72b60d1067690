/*
 * Holds three strings, an OTP id, a transaction id and a url, and is the type of the data field in
 * LinkVPBankResponse; each stays null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class DataConnectBank implements Serializable {
    public String otpId;
    public String transactionId;
    public String url;

    public String getOtpId() {
        return otpId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUrl() {
        return url;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
