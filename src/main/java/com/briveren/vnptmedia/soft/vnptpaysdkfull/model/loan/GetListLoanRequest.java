/*
 * Holds the fields of a loan-list request: wallet and wallet user ids, phone number, request date
 * and id, and a secureCode. It can be built empty and filled through setters, or filled at once by
 * the six-argument constructor. GetLoanInfoRepaymentRequest extends it and relies on the empty
 * form.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetListLoanRequest implements Serializable {

    public String walletId;
    public String walletUserId;
    public String phoneNumber;
    public String requestDate;
    public String requestId;
    public String secureCode;

    /**
     * Leaves every field null; subclasses reach this constructor through their implicit super()
     * call.
     */
    public GetListLoanRequest() {
    }

    /**
     * Parameter order differs from field order: phoneNumber comes first, then walletId. With six
     * String parameters, a caller following the field list would silently swap the phone number
     * and the wallet id.
     */
    public GetListLoanRequest(String phoneNumber, String walletId, String walletUserId, String requestDate, String requestId, String secureCode) {
        this.phoneNumber = phoneNumber;
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.secureCode = secureCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
