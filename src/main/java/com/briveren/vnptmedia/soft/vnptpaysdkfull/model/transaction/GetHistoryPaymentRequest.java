/*
 * Carries the seven string parameters of a payment-history query: a channel, wallet and user, a
 * from/to date range, a status filter and a secure code. The constructor fills every field from
 * its arguments, and each public field can also be read or replaced directly or through its getter
 * and setter. No value is checked, parsed or defaulted, so dates and status keep whatever string
 * form the caller supplies, and a null argument stays null. It implements Serializable, so an
 * instance can go through Java serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class GetHistoryPaymentRequest implements Serializable {
    public String channelId;
    public String walletId;
    public String userId;
    public String fromDate;
    public String toDate;
    public String status;
    public String secureCode;

    /**
     * All seven parameters are Strings, so swapping fromDate and toDate, or walletId and userId,
     * compiles without complaint and only shows up in the request's contents.
     */
    public GetHistoryPaymentRequest(String channelId, String walletId, String userId, String fromDate, String toDate, String status, String secureCode) {
        this.channelId = channelId;
        this.walletId = walletId;
        this.userId = userId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.status = status;
        this.secureCode = secureCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getStatus() {
        return status;
    }

    public String getToDate() {
        return toDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
