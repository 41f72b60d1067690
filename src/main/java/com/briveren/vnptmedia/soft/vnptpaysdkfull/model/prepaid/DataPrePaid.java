/*
 * Holds one prepaid record as plain values: a balance, personal and identity details, partner
 * response fields, image paths, and numeric wallet, status and sex values. Its getters and setters
 * read and write the public fields directly, with no checks or conversions. It implements
 * Serializable, so instances can travel through Java serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it and stops older serialized instances from being read
 * back.
 */
public class DataPrePaid implements Serializable {
    /**
     * availableBalance is a String, not a number, so any arithmetic on it needs an explicit parse
     * by the caller.
     */
    public String availableBalance,birthDate,cardToken,cardType;
    public String fullName,idNumber,partnerDescription,partnerResponseCode,phoneNumber;
    /**
     * These four are primitive long, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0. sex and status are numeric here, while UploadFileRequest keeps sex as a String.
     */
    public long sex,status,walletId,walletUserId;
    public String transactionId,urlPathAvatar,urlPathBackIdCard,urlPathFrontIdCard;

    public DataPrePaid() {
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getCardType() {
        return cardType;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getPartnerResponseCode() {
        return partnerResponseCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getSex() {
        return sex;
    }

    public long getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUrlPathAvatar() {
        return urlPathAvatar;
    }

    public String getUrlPathBackIdCard() {
        return urlPathBackIdCard;
    }

    public String getUrlPathFrontIdCard() {
        return urlPathFrontIdCard;
    }

    public long getWalletId() {
        return walletId;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    /**
     * Each setter stores its argument as given, including null for the String fields.
     */
    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPartnerResponseCode(String partnerResponseCode) {
        this.partnerResponseCode = partnerResponseCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUrlPathAvatar(String urlPathAvatar) {
        this.urlPathAvatar = urlPathAvatar;
    }

    public void setUrlPathBackIdCard(String urlPathBackIdCard) {
        this.urlPathBackIdCard = urlPathBackIdCard;
    }

    public void setUrlPathFrontIdCard(String urlPathFrontIdCard) {
        this.urlPathFrontIdCard = urlPathFrontIdCard;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}
