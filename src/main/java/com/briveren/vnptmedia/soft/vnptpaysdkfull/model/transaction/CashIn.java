/*
 * Holds the result of a cash-in as a flat set of text values: amounts, balance, error and partner
 * replies, identifiers, a signature and a redirect target. Each field is public and also has a
 * matching getter and setter, so code may read or write it either way with the same effect.
 * Nothing is computed or checked: every value stays exactly as it was set, and any field never set
 * reads as null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field therefore makes instances serialized earlier fail to deserialize.
 */
public class CashIn implements Serializable {
    public String accName;
    /**
     * amount is kept as text, not a number, so any arithmetic or comparison needs the caller to
     * parse it first. This class accepts any string, including null or non-numeric text.
     */
    public String amount;
    public String authMethod;
    public String authValue;
    public String availableBalance;
    public String currenCy;
    public String cusCode;
    /**
     * errorCode and errorDescription sit beside the success fields in the same object, so one
     * instance can carry both. Nothing here decides which to trust.
     */
    public String errorCode;
    public String errorDescription;
    public String nextStep;
    public String partnerDate;
    public String partnerDescription;
    public String partnerResponseCode;
    public String partnerTransactionId;
    public String redirectUrl;
    /**
     * signature is stored as given; this class neither computes nor checks it.
     */
    public String signature;
    public String tokenKey;
    public String transactionId;
    public String transactionIdToPartner;
    public String xref;

    /**
     * Getters return the stored reference as is; no default is substituted for null.
     */
    public String getAccName() {
        return accName;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public String getAuthValue() {
        return authValue;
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

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSignature() {
        return signature;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionIdToPartner() {
        return transactionIdToPartner;
    }

    public String getXref() {
        return xref;
    }

    /**
     * Setters assign directly with no validation, so empty, null or malformed strings are accepted
     * and overwrite earlier values; the last write wins.
     */
    public void setAccName(String accName) {
        this.accName = accName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    public void setAuthValue(String authValue) {
        this.authValue = authValue;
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

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionIdToPartner(String transactionIdToPartner) {
        this.transactionIdToPartner = transactionIdToPartner;
    }

    public void setXref(String xref) {
        this.xref = xref;
    }
}
