/*
 * Holds a result made only of String fields: a general error code and description, a separate
 * partner response code and description, then account name, amount, currency, partner transaction
 * id, partner date, customer code, available balance, xref and signature. Each field is public
 * with a getter and setter that only store or return. Amounts and balance are text, so the caller
 * must parse them before arithmetic. Nothing in this class computes or checks the signature
 * against the other values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

public class OtpBankResult {
    /**
     * errorCode and partnerResponseCode are set independently; neither is derived from the other,
     * so both have to be read to judge the outcome.
     */
    public String errorCode;
    public String errorDescription;
    public String partnerResponseCode;
    public String partnerDescription;
    public String accName;
    public String amount;
    public String currency;
    public String partnerTransactionId;
    public String partnerDate;
    public String cusCode;
    public String availableBalance;
    public String xref;
    public String signature;

    /**
     * Leaves every field null until a setter or a direct field write fills it.
     */
    public OtpBankResult() {
    }

    public String getAccName() {
        return accName;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCurrency() {
        return currency;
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

    public String getXref() {
        return xref;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    public void setXref(String xref) {
        this.xref = xref;
    }
}
