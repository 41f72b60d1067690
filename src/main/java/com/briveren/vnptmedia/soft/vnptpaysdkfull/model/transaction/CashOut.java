/*
 * Holds the result of a cash-out as text fields covering amount, balance, error and partner
 * replies, identifiers and a signature. Each field is public and paired with a getter and setter
 * that only read or assign it, so no value is checked, converted or derived, and unset fields read
 * as null. Its fields are a subset of CashIn's, lacking the auth, redirect, token and
 * transactionId fields, so code that handles both cannot read those here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Any field change
 * breaks reading instances serialized earlier.
 */
public class CashOut implements Serializable {
    public String accName;
    /**
     * amount and availableBalance are strings, so callers must parse them before doing arithmetic.
     * This class accepts any text, including null.
     */
    public String amount;
    public String availableBalance;
    public String currenCy;
    public String cusCode;
    /**
     * An error pair and the success fields can be set on the same instance; nothing here keeps
     * them consistent.
     */
    public String errorCode;
    public String errorDescription;
    public String nextStep;
    public String partnerDate;
    public String partnerDescription;
    public String partnerResponseCode;
    public String partnerTransactionId;
    public String signature;
    public String transactionIdToPartner;
    public String xref;

    public String getAccName() {
        return accName;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCurrenCy() {
        return currenCy;
    }

    public String getCusCode() {
        return cusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getNextStep() {
        return nextStep;
    }

    public String getPartnerDate() {
        return partnerDate;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getPartnerResponseCode() {
        return partnerResponseCode;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public String getSignature() {
        return signature;
    }

    public String getTransactionIdToPartner() {
        return transactionIdToPartner;
    }

    public String getXref() {
        return xref;
    }

    /**
     * Setters do plain assignment with no validation, so the last call wins.
     */
    public void setAccName(String accName) {
        this.accName = accName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCurrenCy(String currenCy) {
        this.currenCy = currenCy;
    }

    public void setCusCode(String cusCode) {
        this.cusCode = cusCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public void setPartnerDate(String partnerDate) {
        this.partnerDate = partnerDate;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPartnerResponseCode(String partnerResponseCode) {
        this.partnerResponseCode = partnerResponseCode;
    }

    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTransactionIdToPartner(String transactionIdToPartner) {
        this.transactionIdToPartner = transactionIdToPartner;
    }

    public void setXref(String xref) {
        this.xref = xref;
    }
}
