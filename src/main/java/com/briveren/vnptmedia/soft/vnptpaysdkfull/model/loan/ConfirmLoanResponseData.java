/*
 * Holds the data part of a loan confirmation reply: loan transaction and case ids, a loan case
 * status, a partner response code and description, an OTP id, a status and a transaction id. All
 * eight fields are Strings that stay null until set, and the class has only the default
 * constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class ConfirmLoanResponseData implements Serializable {

    public String loanTransactionId;
    /**
     * The status is kept as free text, both here and in status. Nothing here maps it to fixed
     * values, so any check on it is a string comparison.
     */
    public String loanCaseStatus;
    public String partnerResponseCode;
    public String partnerResponseDescription;
    /**
     * String like every other field here, and null when a reply does not set it.
     */
    public String otpId;
    public String status,loanCaseId;
    public String transactionId;

    public String getLoanCaseId() {
        return loanCaseId;
    }

    public String getLoanCaseStatus() {
        return loanCaseStatus;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getPartnerResponseCode() {
        return partnerResponseCode;
    }

    public String getPartnerResponseDescription() {
        return partnerResponseDescription;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setLoanCaseId(String loanCaseId) {
        this.loanCaseId = loanCaseId;
    }

    public void setLoanCaseStatus(String loanCaseStatus) {
        this.loanCaseStatus = loanCaseStatus;
    }

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setPartnerResponseCode(String partnerResponseCode) {
        this.partnerResponseCode = partnerResponseCode;
    }

    public void setPartnerResponseDescription(String partnerResponseDescription) {
        this.partnerResponseDescription = partnerResponseDescription;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
