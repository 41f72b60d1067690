/*
 * Holds a transaction history result: data is not a list but a ListTransactionDetail whose own
 * listTransaction holds the TransactionHistory entries, so reaching an entry takes
 * getData().getListTransaction(). Next to it sit error code, error description, request id,
 * refresh token and a total record count, all with accessors that only store and return.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

public class ListTransactionHistory {
    /**
     * Null until set; the inner list can be null as well, so each level needs its own null check.
     */
    public ListTransactionDetail data = null;

    public String errorCode;
    public String errorDescription;
    public String requestId;
    public String tokenRefresh;

    /**
     * Defaults to 0 and is not computed from the inner list.
     */
    public int totalRecord;

    public ListTransactionHistory() {
    }

    public ListTransactionDetail getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setData(ListTransactionDetail data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
