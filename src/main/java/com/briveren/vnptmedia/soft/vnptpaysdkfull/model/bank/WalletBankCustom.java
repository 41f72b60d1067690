/*
 * Describes one bank account or card that ListWalletBankCustom holds in its list: numeric ids,
 * bank details such as branch, area, swift code and logo, card and owner data, codes and dates.
 * Every field is public with a one-line getter and setter. None of them validates, formats or
 * converts its value, so dates and card numbers stay exactly as stored.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class WalletBankCustom implements Serializable  {
    /**
     * The three ids are long, unlike the int bankId in ListBankMappingConfig and the String one in
     * UnLinkVPBankRequest. Assigning between them needs an explicit cast or conversion, and
     * narrowing a long to an int can overflow.
     */
    public long id;
    public long walletId;
    public long bankId;
    public String branch;
    public String area;
    /**
     * Kept as a String, so leading zeros are preserved and no digit or length check applies here.
     */
    public String cardNumber;
    public String ownerName;
    /**
     * Stored and returned as plain text, and included when the object is serialized because it is
     * not transient.
     */
    public String secretCode;
    public String validDate;
    public String issueDate;
    public String code;
    public String name;
    public String accountName;
    public String lastUpdate;
    public String additionalInfo;
    public String logo;
    public String swiftCode;
    public String nameAscii;
    public String newCode;
    public String activeId;
    public String activeCode;
    public String createDate;
    /**
     * Defaults to 0 when never set, which reads the same as an explicit 0.
     */
    public int accountType;

    public String getAccountName() {
        return accountName;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public String getActiveId() {
        return activeId;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getArea() {
        return area;
    }

    public long getBankId() {
        return bankId;
    }

    public String getBranch() {
        return branch;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCode() {
        return code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getId() {
        return id;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getLastUpdate() {
        return lastUpdate;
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

    public String getNewCode() {
        return newCode;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getSecretCode() {
        return secretCode;
    }

    /**
     * Reads the status field declared at the very end of the class; it is 0 until setStatus is
     * called or a deserializer fills it.
     */
    public int getStatus() {
        return status;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public String getValidDate() {
        return validDate;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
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

    public void setNewCode(String newCode) {
        this.newCode = newCode;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    /**
     * Declared last but an ordinary instance field like the others. Moving it changes no
     * behaviour, since the default serialVersionUID sorts fields by name.
     */
    public int status;
}
