/*
 * Bundles the string fields of one request: the request id and date, the wallet and wallet user
 * ids, the wallet bank account id, a secure code, a phone number, extra info, a description and
 * the bank id. Every field is a public String with a plain getter and setter, so nothing here is
 * checked, converted or required.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class UnLinkVPBankRequest implements Serializable {
    public String requestId;
    /**
     * Kept as a String, so no date format is checked or enforced here and whoever fills it decides
     * the format.
     */
    public String requestDate;
    public String walletId;
    public String walletUserId;
    public String walletBankAccountId;
    public String secureCode;
    public String addInfo;
    public String phoneNumber;
    public String description;
    /**
     * A String here, while ListBankMappingConfig holds bankId as int and WalletBankCustom holds it
     * as long, so values must be converted when copied between them.
     */
    public String bankId;

    public String getAddInfo() {
        return addInfo;
    }

    public String getBankId() {
        return bankId;
    }

    public String getDescription() {
        return description;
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

    public String getWalletBankAccountId() {
        return walletBankAccountId;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setWalletBankAccountId(String walletBankAccountId) {
        this.walletBankAccountId = walletBankAccountId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }


}
