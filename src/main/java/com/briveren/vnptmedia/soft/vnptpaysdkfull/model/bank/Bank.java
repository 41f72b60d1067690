/*
 * Holds one bank's record as a mutable bean: every field is public and also has a plain getter and
 * setter, so reading or writing either way has the same effect. Four fields take their JSON names
 * from Jackson's @JsonProperty, so upper-case keys such as BANK_CODE fill camelCase fields like
 * bankCode. The unannotated fields bind by their own names. A Bank is built either empty, for a
 * deserializer to populate, or from a code and name, optionally with a logo, by code that makes
 * entries by hand.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class Bank implements Serializable {

    public long id;
    public String code;
    /**
     * Kept apart from code and bankCode; nothing here copies one into another, so each must be set
     * on its own.
     */
    public String bankCodeOfNapas;
    public String name;
    public String nameAscii;
    @JsonProperty("BANK_CODE")
    public String bankCode;
    @JsonProperty("BANK_NAME")
    public String bankName;
    /**
     * Filled from BANK_LOGO; logo below is a separate field with no link to this one, so a record
     * may carry either, both or neither.
     */
    @JsonProperty("BANK_LOGO")
    public String banklogo;
    public String logo;
    public String swiftCode;
    public String createDate;
    public String lastUpdate;
    /**
     * status and creatorId are long while the link and mapping flags are int; an unset primitive
     * reads as 0, not null, so an absent value can't be told from a real zero.
     */
    public long status;
    public long creatorId;
    public int walletLinkStatus;
    public int linkViaNapasStatus;
    public String urlMapping;
    public int typeMapping;
    @JsonProperty("SECURE_CODE")
    public String secureCode;

    public int linkType;
    public TempBankObject tempBankObject;

    /**
     * Leaves every field at its default, 0 or null; Jackson uses this no-argument form to create
     * the object before it sets fields from JSON.
     */
    public Bank() {

    }

    /**
     * Sets only code and name; id, status and the other numbers stay 0, and the logo and other
     * strings stay null.
     */
    public Bank(String bankCode, String bankName) {
        this.bankCode = bankCode;
        this.bankName = bankName;
    }

    public Bank(String bankCode, String bankName, String banklogo) {
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.banklogo = banklogo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankCodeOfNapas() {
        return bankCodeOfNapas;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBanklogo() {
        return banklogo;
    }

    public String getCode() {
        return code;
    }


    public String getCreateDate() {
        return createDate;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public long getId() {
        return id;
    }



    public String getLastUpdate() {
        return lastUpdate;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getLinkViaNapasStatus() {
        return linkViaNapasStatus;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNameAscii() {
        return nameAscii;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public long getStatus() {
        return status;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public TempBankObject getTempBankObject() {
        return tempBankObject;
    }

    public int getTypeMapping() {
        return typeMapping;
    }

    public String getUrlMapping() {
        return urlMapping;
    }

    public int getWalletLinkStatus() {
        return walletLinkStatus;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankCodeOfNapas(String bankCodeOfNapas) {
        this.bankCodeOfNapas = bankCodeOfNapas;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBanklogo(String banklogo) {
        this.banklogo = banklogo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkViaNapasStatus(int linkViaNapasStatus) {
        this.linkViaNapasStatus = linkViaNapasStatus;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAscii(String nameAscii) {
        this.nameAscii = nameAscii;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    public void setTempBankObject(TempBankObject tempBankObject) {
        this.tempBankObject = tempBankObject;
    }

    public void setTypeMapping(int typeMapping) {
        this.typeMapping = typeMapping;
    }

    public void setUrlMapping(String urlMapping) {
        this.urlMapping = urlMapping;
    }

    public void setWalletLinkStatus(int walletLinkStatus) {
        this.walletLinkStatus = walletLinkStatus;
    }



}
