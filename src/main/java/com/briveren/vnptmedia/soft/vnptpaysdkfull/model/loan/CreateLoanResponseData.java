/*
 * Holds the result of a loan creation as a flat, serializable record: identifiers, loan terms,
 * repayment details, tracing ids, a signature and two separate pairs of result codes. Every field
 * is public and also has a plain getter and setter, so reading or writing either way has the same
 * effect. No method validates, converts or derives anything. A new instance starts with every
 * String null and both numeric fields at 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be written with Java serialization. Every field is a
 * String or a long, so the whole object serializes without needing any other types.
 */
public class CreateLoanResponseData implements Serializable {
    public String transactionId;
    public String loanTransactionId;
    public String loanCaseId;
    public String loanCaseStatus;
    /**
     * amount and loanTerm are long and default to 0, so an unset value reads the same as a real 0.
     * A 64-bit long holds figures up to 9,223,372,036,854,775,807 without wrapping.
     */
    public long amount;
    public long loanTerm;
    public String moneyType;
    public String purpose;
    public String bankAccount;
    /**
     * interestRate is kept as text, so nothing here parses or rounds it. Any arithmetic must
     * convert it first and must handle a null or non-numeric value.
     */
    public String interestRate;
    public String repaymentType;
    public String repaymentDate;
    public String otpId;
    public String requestId;
    public String responseDate;
    public String seaBankTraceId;
    /**
     * partnerResponseCode and partnerResponseDescription are separate from errorCode and
     * errorDescription below. No code here ties the two pairs together, so a caller must check
     * whichever pair it relies on.
     */
    public String partnerResponseCode;
    public String partnerResponseDescription;
    /**
     * signature is stored exactly as given; nothing here computes it or checks it against the
     * other fields.
     */
    public String signature;
    public String errorCode;
    public String errorDescription;
    public String formula;

    public long getAmount() {
        return amount;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getFormula() {
        return formula;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getLoanCaseId() {
        return loanCaseId;
    }

    public String getLoanCaseStatus() {
        return loanCaseStatus;
    }

    public long getLoanTerm() {
        return loanTerm;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
    }

    public String getMoneyType() {
        return moneyType;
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

    public String getPurpose() {
        return purpose;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getSeaBankTraceId() {
        return seaBankTraceId;
    }

    public String getSignature() {
        return signature;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Setters assign straight to the public fields with no checks, so null, empty or negative
     * values are stored as passed.
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setLoanCaseId(String loanCaseId) {
        this.loanCaseId = loanCaseId;
    }

    public void setLoanCaseStatus(String loanCaseStatus) {
        this.loanCaseStatus = loanCaseStatus;
    }

    public void setLoanTerm(long loanTerm) {
        this.loanTerm = loanTerm;
    }

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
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

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }

    public void setSeaBankTraceId(String seaBankTraceId) {
        this.seaBankTraceId = seaBankTraceId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
