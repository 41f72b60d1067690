/*
 * Holds a list of Transaction items with an error code, an error description and a total record
 * count, exposed through public fields and plain getters and setters. listTransaction begins as
 * null and totalRecord as 0, and nothing keeps the count in step with the list size.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.util.List;

public class ListTransaction {

    public String errorCode;
    public String errorDescription;
    /**
     * Null until set, so callers must check it before iterating.
     */
    public List<Transaction> listTransaction = null;
    public int totalRecord;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<Transaction> getListTransaction() {
        return listTransaction;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setListTransaction(List<Transaction> listTransaction) {
        this.listTransaction = listTransaction;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
