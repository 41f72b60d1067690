/*
 * Holds the loan list for one phone number and wallet, together with a transaction id, as public
 * fields with plain getters and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;
import java.util.List;

public class GetListLoanResponseData implements Serializable {
    /**
     * getListLoanInfos returns the stored list itself, or null if it was never set, so changes
     * made through it alter this object.
     */
    public List<CreateLoanInfo> listLoanInfos;
    public String phoneNumber;
    public String transactionId;
    public String walletId;

    public List<CreateLoanInfo> getListLoanInfos() {
        return listLoanInfos;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setListLoanInfos(List<CreateLoanInfo> listLoanInfos) {
        this.listLoanInfos = listLoanInfos;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
