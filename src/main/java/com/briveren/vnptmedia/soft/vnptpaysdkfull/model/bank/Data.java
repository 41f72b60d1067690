/*
 * Holds one result record that mixes numeric ids with partner-supplied text such as codes, dates
 * and descriptions; with no declared constructor, every field starts at 0 or null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class Data implements Serializable {
    public String activeId;
    /**
     * bankAccountId, transactionIdToPartner and walletUserId are primitive longs, so an absent
     * value reads as 0 and can't be told apart from a real 0.
     */
    public long bankAccountId;
    public String fullName;
    public String identifier;
    /**
     * nextStep is free text; any meaning of its values is decided by code outside this class.
     */
    public String nextStep;
    /**
     * partnerDate stays a String, so no date parsing or format check happens here.
     */
    public String partnerDate;
    public String partnerDescription;
    public String partnerResponseCode;
    /**
     * partnerTransactionId is text while transactionIdToPartner is a long; they are separate
     * fields, and nothing here keeps them in step.
     */
    public String partnerTransactionId;
    public long transactionIdToPartner;
    public long walletUserId;

    public String getActiveId() {
        return activeId;
    }

    public long getBankAccountId() {
        return bankAccountId;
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

    public long getTransactionIdToPartner() {
        return transactionIdToPartner;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setBankAccountId(long bankAccountId) {
        this.bankAccountId = bankAccountId;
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

    public void setTransactionIdToPartner(long transactionIdToPartner) {
        this.transactionIdToPartner = transactionIdToPartner;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}
