/*
 * Gathers in one Serializable object the many values wallet operations may carry: contact data,
 * balances, codes, passwords with their new and repeat variants, merchant, business and identity
 * details, and an otp id. It extends BaseItem and passes an id to the base constructor, 0L when
 * none is given. Each getter and setter reads or writes one public field with no checks. Unset
 * String and boxed fields stay null, and primitives stay 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.BaseItem;

import java.io.Serializable;

public class WalletCustom extends BaseItem implements Serializable {

    public String phoneNumber;
    /**
     * secretCode and newCode are independent fields; no method here compares them.
     */
    public String secretCode;
    public String newCode;
    public String email;
    public String newEmail;
    /**
     * verifyEmailStatus is a String, not an int like status, so its values are whatever text the
     * caller stores.
     */
    public String verifyEmailStatus;
    /**
     * walletUserId and settingsId are long here, while Wallet holds walletUserId and settingId as
     * int.
     */
    public long walletUserId;
    public long settingsId;
    /**
     * Boxed Integer, so unlike walletType and walletLevel it can be null when no account type was
     * set; getAccountType returns that null as is.
     */
    public Integer accountType;
    /**
     * Balances here are long, matching WalletAccount rather than the int balances of Wallet. All
     * start at 0 in a fresh instance.
     */
    public long availableBalance;
    public String password;
    /**
     * password and rePassword are kept as separate strings; the class does not check that they are
     * equal.
     */
    public String rePassword;
    public String name;
    public String address;
    public long freezingBalance;
    public long waitingBalance;
    public String lastUpdate;
    public long promotionBalance;
    /**
     * status, walletType and walletLevel are primitive ints and default to 0 when never set.
     */
    public int status;
    public String nameAscii;
    public String contactAddress;
    public int walletType;
    public int walletLevel;
    /**
     * Spelled createDate here, while Wallet and WalletAccount use createdDate; the getter and
     * setter follow this spelling.
     */
    public String createDate;
    public String taxNumber;
    public String representativeName;
    public String registrationCertificate;
    public String idNumber;
    /**
     * dateOfBirth and dateOfBirthByDate are both plain Strings with no parsing or format check.
     */
    public String dateOfBirth;
    public String dateOfBirthByDate;
    public String additionalInfo;
    /**
     * Boxed Long, so null can mark an absent merchant. Callers that unbox it into a long must
     * handle null first.
     */
    public Long merchantId;
    /**
     * Primitive long, so an unset otpId reads as 0 rather than null.
     */
    public long otpId;
    public String newPassword;
    public String newPhoneNumber;
    /**
     * newPassword and reNewPassword, like password and rePassword, are independent fields with no
     * equality check here.
     */
    public String reNewPassword;
    public long pendingBalance;

    /**
     * Passes 0L to BaseItem; the other constructor forwards a given id instead.
     */
    public WalletCustom() {
        super(0L);
    }

    /**
     * Forwards id unchanged to BaseItem. No subclass field is set, so all others keep their
     * defaults.
     */
    public WalletCustom(long id) {
        super(id);
    }

    public Integer getAccountType() {
        return accountType;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAddress() {
        return address;
    }

    public long getAvailableBalance() {
        return availableBalance;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfBirthByDate() {
        return dateOfBirthByDate;
    }

    public String getEmail() {
        return email;
    }

    public long getFreezingBalance() {
        return freezingBalance;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public Long getMerchantId() {
        return merchantId;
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

    public String getNewEmail() {
        return newEmail;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getNewPhoneNumber() {
        return newPhoneNumber;
    }

    public long getOtpId() {
        return otpId;
    }

    public String getPassword() {
        return password;
    }

    public long getPendingBalance() {
        return pendingBalance;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getPromotionBalance() {
        return promotionBalance;
    }

    public String getReNewPassword() {
        return reNewPassword;
    }

    public String getRePassword() {
        return rePassword;
    }

    public String getRegistrationCertificate() {
        return registrationCertificate;
    }

    public String getRepresentativeName() {
        return representativeName;
    }

    public String getSecretCode() {
        return secretCode;
    }

    public long getSettingsId() {
        return settingsId;
    }

    public int getStatus() {
        return status;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getVerifyEmailStatus() {
        return verifyEmailStatus;
    }

    public long getWaitingBalance() {
        return waitingBalance;
    }

    public int getWalletLevel() {
        return walletLevel;
    }

    public int getWalletType() {
        return walletType;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    /**
     * Accepts null, which getAccountType then returns as null.
     */
    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvailableBalance(long availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDateOfBirthByDate(String dateOfBirthByDate) {
        this.dateOfBirthByDate = dateOfBirthByDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFreezingBalance(long freezingBalance) {
        this.freezingBalance = freezingBalance;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * Accepts null; the field is boxed, so null stays distinct from 0.
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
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

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setNewPhoneNumber(String newPhoneNumber) {
        this.newPhoneNumber = newPhoneNumber;
    }

    public void setOtpId(long otpId) {
        this.otpId = otpId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPendingBalance(long pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPromotionBalance(long promotionBalance) {
        this.promotionBalance = promotionBalance;
    }

    public void setReNewPassword(String reNewPassword) {
        this.reNewPassword = reNewPassword;
    }

    public void setRePassword(String rePassword) {
        this.rePassword = rePassword;
    }

    public void setRegistrationCertificate(String registrationCertificate) {
        this.registrationCertificate = registrationCertificate;
    }

    public void setRepresentativeName(String representativeName) {
        this.representativeName = representativeName;
    }

    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

    public void setSettingsId(long settingsId) {
        this.settingsId = settingsId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setVerifyEmailStatus(String verifyEmailStatus) {
        this.verifyEmailStatus = verifyEmailStatus;
    }

    public void setWaitingBalance(long waitingBalance) {
        this.waitingBalance = waitingBalance;
    }

    public void setWalletLevel(int walletLevel) {
        this.walletLevel = walletLevel;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}
