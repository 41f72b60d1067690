/*
 * Models a wallet account holder: identity and contact details, business registration data,
 * account type, status, a merchant id, and fields for password or code changes. The id goes to
 * BaseItem; three constructors fill different subsets of fields and the rest are reached through
 * public fields or plain accessors. Account type and merchant id are stored as primitives but
 * exposed as Integer and Long, so boxing happens on each get and set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.BaseItem;

import java.io.Serializable;

public class WalletUser extends BaseItem implements Serializable {

    /**
     * No constructor assigns account; it is set only through setAccount or direct access.
     */
    public String account;
    public String email;
    public String phoneNumber;
    /**
     * Password and the change fields below are held as plain strings; the class neither hashes nor
     * compares them, so any check that newPassword matches reNewPassword happens outside it.
     */
    public String password;
    public int accountType;
    public String name;
    public String nameAscii;
    public String dateOfBirth;
    public String address;
    public String contactAddress;
    public String registrationCertificate;
    public String taxNumber;
    public String representativeName;
    public String idNumber;
    public String createDate;
    public String lastUpdate;
    /**
     * Status, like accountType, is an unchecked int whose values carry no meaning inside this
     * class.
     */
    public int status;
    public long merchantId;

    /**
     * No constructor sets these four; they start null and are filled only through their setters or
     * the public fields.
     */
    public String newCode;
    public String secretCode;
    public String newPassword;
    public String reNewPassword;

    /**
     * Short form: sets contact details, password, the two date strings and status; accountType,
     * merchantId and every descriptive field keep their defaults of 0 or null.
     */
    public WalletUser(long id, String email, String phoneNumber, String password,
                      String createDate, String lastUpdate, int status) {
        super(id);

        this.email = email;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
        this.status = status;
    }

    /**
     * Full form: fills everything except account and the four change fields. merchantId arrives as
     * Long and is unboxed into the long field, so passing null for it throws NullPointerException
     * at that assignment.
     */
    public WalletUser(long id, String email, String phoneNumber, String password, int accountType,
                      String name, String nameAscii, String dateOfBirth,
                      String address, String contactAddress, String registrationCertificate,
                      String taxNumber, String representativeName, String idNumber,
                      String createDate, String lastUpdate, int status, Long merchantId) {
        super(id);

        this.email = email;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.accountType = accountType;

        this.name = name;
        this.nameAscii = nameAscii;
        this.dateOfBirth = dateOfBirth;
        this.address = address;
        this.contactAddress = contactAddress;
        this.registrationCertificate = registrationCertificate;
        this.taxNumber = taxNumber;
        this.representativeName = representativeName;
        this.idNumber = idNumber;

        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
        this.status = status;
        this.merchantId = merchantId;
    }

    /**
     * Gives an empty user with id 0, numeric fields 0 and every string null.
     */
    public WalletUser() {
        super(0L);
    }

    public String getAccount() {
        return this.account;
    }

    /**
     * Autoboxes the int, so it never returns null; an unset value reads as 0.
     */
    public Integer getAccountType() {
        return this.accountType;
    }

    public String getAddress() {
        return this.address;
    }

    public String getContactAddress() {
        return this.contactAddress;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getDateOfBirth() {
        return this.dateOfBirth;
    }

    public String getEmail() {
        return this.email;
    }

    public String getIdNumber() {
        return this.idNumber;
    }

    public String getLastUpdate() {
        return this.lastUpdate;
    }

    /**
     * Autoboxes the long field, so an unset merchant id comes back as 0, never null.
     */
    public Long getMerchantId() {
        return this.merchantId;
    }

    public String getName() {
        return this.name;
    }

    public String getNameAscii() {
        return this.nameAscii;
    }

    public String getNewCode() {
        return newCode;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getReNewPassword() {
        return reNewPassword;
    }

    public String getRegistrationCertificate() {
        return this.registrationCertificate;
    }

    public String getRepresentativeName() {
        return this.representativeName;
    }

    public String getSecretCode() {
        return secretCode;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTaxNumber() {
        return this.taxNumber;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Unboxes the argument, so a null Integer throws NullPointerException instead of clearing the
     * field.
     */
    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * Unboxes as setAccountType does: null throws NullPointerException, and a value such as 42L is
     * stored as the primitive 42.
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

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReNewPassword(String reNewPassword) {
        this.reNewPassword = reNewPassword;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }
}
