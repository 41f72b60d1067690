/*
 * Wraps one CreateLoanInfo together with the caller's phone number, wallet ids, request date and
 * id, OTP id and value, two sign values with their error codes, and a secure code. The request can
 * be built in one step with the thirteen-argument constructor, or built empty and filled through
 * the setters. Either way, the loanInfo object is held by reference, so later changes to that
 * CreateLoanInfo show up in this request.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class CreateLoanRequest implements Serializable {
    public String phoneNumber;
    public String walletId;
    public String walletUserId;
    public String requestDate;
    public String requestId;
    public String signAddress;
    public String signRef;
    /**
     * errorCodeForAddress and errorCodeForRef sit beside signAddress and signRef. Like them, they
     * are plain Strings set by the caller, and this class does not derive them.
     */
    public String errorCodeForAddress;
    public String errorCodeForRef;
    public String secureCode;
    public String otpId, otpValue;
    /**
     * Null unless passed to the constructor or to setLoanInfo. In that case getLoanInfo returns
     * null, so callers that read nested fields through it must check for null first.
     */
    public CreateLoanInfo loanInfo;

    /**
     * The argument order differs from the field order: loanInfo is fifth, followed by otpId,
     * otpValue and requestId, then the sign values, with secureCode last. Twelve of the thirteen
     * parameters are Strings, so swapping two of them compiles and only shows up as wrong values.
     */
    public CreateLoanRequest(String phoneNumber, String walletId, String walletUserId, String requestDate,
                             CreateLoanInfo loanInfo, String otpId, String otpValue, String requestId,
                             String signAddress, String signRef, String errorCodeForAddress, String errorCodeForRef,
                             String secureCode) {
        this.phoneNumber = phoneNumber;
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.requestDate = requestDate;
        this.loanInfo = loanInfo;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.requestId = requestId;
        this.signAddress = signAddress;
        this.signRef = signRef;
        this.errorCodeForAddress = errorCodeForAddress;
        this.errorCodeForRef = errorCodeForRef;
        this.secureCode = secureCode;
    }

    /**
     * Leaves every field null, including loanInfo.
     */
    public CreateLoanRequest() {

    }

    public String getErrorCodeForAddress() {
        return errorCodeForAddress;
    }

    public String getErrorCodeForRef() {
        return errorCodeForRef;
    }

    public CreateLoanInfo getLoanInfo() {
        return loanInfo;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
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

    public String getSignAddress() {
        return signAddress;
    }

    public String getSignRef() {
        return signRef;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setErrorCodeForAddress(String errorCodeForAddress) {
        this.errorCodeForAddress = errorCodeForAddress;
    }

    public void setErrorCodeForRef(String errorCodeForRef) {
        this.errorCodeForRef = errorCodeForRef;
    }

    public void setLoanInfo(CreateLoanInfo loanInfo) {
        this.loanInfo = loanInfo;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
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

    public void setSignAddress(String signAddress) {
        this.signAddress = signAddress;
    }

    public void setSignRef(String signRef) {
        this.signRef = signRef;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
