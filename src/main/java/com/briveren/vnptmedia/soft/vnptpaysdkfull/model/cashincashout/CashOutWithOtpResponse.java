/*
 * Carries the result of a cash-out-with-OTP call as a mutable Serializable bean: error fields,
 * partner identifiers and dates, amount and balance, and an OTP identifier, all held as Strings.
 * Each field is public and paired with a getter and setter that touch it directly; nothing is
 * computed, checked or converted. The class declares no constructor, so a new instance starts with
 * every field null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.cashincashout;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, any change to the field list alters the computed one and
 * breaks reading instances serialized before the change.
 */
public class CashOutWithOtpResponse implements Serializable {

    /**
     * The class does not interpret errorCode or decide success; callers compare its value
     * themselves, and it stays null if never set.
     */
    public String errorCode;
    public String errorDescription;
    public String signature;
    public String partnerDate;
    public String partnerTransactionId;
    public String accName;
    /**
     * Both amount and availableBalance are Strings, so comparing or summing them needs parsing by
     * the caller; "1000" and "1,000" are different values here.
     */
    public String amount;
    public String addInfo;
    public String partnerResponseCode;
    /**
     * Shares its name and String type with otpId on CashOutWithOtpRequest, but nothing in either
     * class copies one into the other.
     */
    public String otpId;
    public String nextStep;
    public String partnerDescription;
    /**
     * Spelled currenCy, unlike curencyCode on the request; getCurrenCy and setCurrenCy follow this
     * exact spelling.
     */
    public String currenCy;
    public String availableBalance;
    public String xref;
    public String transactionIdToPartner;
    public String cusCode;

    public String getAccName() {
        return accName;
    }

    public String getAddInfo() {
        return addInfo;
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

    public String getOtpId() {
        return otpId;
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

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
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

    public void setOtpId(String otpId) {
        this.otpId = otpId;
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
