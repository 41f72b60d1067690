/*
 * Holds the result of a wallet bank account operation: an error code and description, a full name,
 * transaction ids on both sides, the partner's date, response code and description, a signature,
 * and next step, reference, redirect and authentication fields. It only stores strings behind
 * getters and setters. Nothing here verifies the signature, parses dates or picks the next step
 * from the values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class WalletBankAccountResult implements Serializable {
    public String errorCode;
    public String errorDescription;
    public String fullName;
    public String transactionIdToPartner;
    public String partnerTransactionId;
    public String partnerDate;
    public String partnerResponseCode;
    public String partnerDescription;
    /**
     * Stored as received; this class neither computes it nor checks it against the other fields.
     */
    public String signature;

    /**
     * Reads a field declared near the end of the class; Java instance fields are visible
     * throughout the class wherever they are declared.
     */
    public String getActiveId() {
        return activeId;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public String getAuthValue() {
        return authValue;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdentifier() {
        return identifier;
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

    /**
     * Returns the string as stored; it is not parsed or checked as a URL here.
     */
    public String getRedirectUrl() {
        return redirectUrl;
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

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    public void setAuthValue(String authValue) {
        this.authValue = authValue;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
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

    public void setTransactionIdToPartner(String transactionIdToPartner) {
        this.transactionIdToPartner = transactionIdToPartner;
    }

    public void setXref(String xref) {
        this.xref = xref;
    }

    /**
     * These seven fields belong with the ones at the top. With no serialVersionUID declared, Java
     * derives one from the class structure, so adding, removing or retyping any field changes it
     * and stops older serialized instances from deserializing.
     */
    public String nextStep;
    public String xref;
    public String redirectUrl;

    public String authMethod;
    public String authValue;
    public String activeId;
    public String identifier;

}
