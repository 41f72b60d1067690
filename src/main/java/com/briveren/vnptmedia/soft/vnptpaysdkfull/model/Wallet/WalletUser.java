/*
 * Holds a wallet account's profile and status values so they can cross Android process or
 * component boundaries as a Parcelable. writeToParcel writes values into a Parcel one after
 * another. CREATOR passes a Parcel to the Parcel constructor, which reads them back in the same
 * sequence. The two lists are the only link between writing and reading, so they must change
 * together. Instances can also start empty and be filled through setters or the public fields,
 * which act on the same state.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletUser implements Parcelable {

    public int accountType;
    public String address;
    public String avatarUrl;
    public String contactAddress;
    public String createDate;
    public String customerInfoId;
    public String dateOfBirth;
    public String email;
    public int id;
    public String idNumber;
    public String lastUpdate;
    public int merchantId;
    public String name;
    public String nameAscii;
    public String numberOfTimesLinkBank;
    public String numberOfTimesLinkViaNapas;
    public String password;
    public String phoneNumber;
    public String referenceCode;
    public String registrationCertificate;
    public String representativeName;
    /**
     * Starts at -1, not 0, in an instance from the no-arg constructor; the Parcel constructor
     * replaces it with whatever value was written, including -1.
     */
    public int sex = -1;
    public int status;
    public String taxNumber;
    public int verifyEmailStatus;
    /**
     * Boxed, so it is null until set; getVerifyIdNumber can then return null, and unboxing that
     * into a long throws NullPointerException.
     */
    public Long verifyIdNumber;
    public int walletId;

    /**
     * Android's Parcelable contract needs this public static field named CREATOR; renaming it or
     * making it non-static stops the platform from rebuilding instances from a Parcel.
     */
    public static final Creator<WalletUser> CREATOR = new Creator<WalletUser>() {
        @Override
        public WalletUser createFromParcel(Parcel in) {
            return new WalletUser(in);
        }

        // Only allocates the array; each slot stays null until filled.
        @Override
        public WalletUser[] newArray(int size) {
            return new WalletUser[size];
        }
    };

    /**
     * Leaves int fields at 0 except sex, which stays at -1, and every object field null.
     */
    public WalletUser() {
    }

    /**
     * Parcel values carry no names, only positions, so each read here must use the same type and
     * slot as the matching write in writeToParcel. For example, inserting one extra readString
     * before email would put email's text into phoneNumber, phoneNumber's into password, and so on
     * down the list, and a type mismatch further on would misread the raw data. A new field has to
     * be added at the same place in both methods.
     */
    public WalletUser(Parcel parcel){

        id = parcel.readInt();
        email = parcel.readString();
        phoneNumber = parcel.readString();
        password = parcel.readString();
        accountType = parcel.readInt();
        name = parcel.readString();
        nameAscii = parcel.readString();
        dateOfBirth = parcel.readString();
        address = parcel.readString();
        contactAddress = parcel.readString();
        registrationCertificate = parcel.readString();
        taxNumber = parcel.readString();
        representativeName = parcel.readString();
        idNumber = parcel.readString();
        createDate = parcel.readString();
        lastUpdate = parcel.readString();
        status = parcel.readInt();
        merchantId = parcel.readInt();
        verifyEmailStatus = parcel.readInt();
        walletId = parcel.readInt();
        sex = parcel.readInt();
        avatarUrl = parcel.readString();
        // readLong yields a primitive that is autoboxed here, so after a round trip this field is
        // never null: a value that was null before writing comes back as 0L and cannot be told
        // apart from a real 0.
        verifyIdNumber = parcel.readLong();
        customerInfoId = parcel.readString();
        numberOfTimesLinkBank = parcel.readString();
        numberOfTimesLinkViaNapas = parcel.readString();
    }

    public int getAccountType() {
        return this.accountType;
    }

    public String getAddress() {
        return this.address;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    /**
     * Declared as returning Object although the field is a String, as are getNameAscii,
     * getRegistrationCertificate, getRepresentativeName and getTaxNumber; callers need a cast to
     * use String methods on the result.
     */
    public Object getContactAddress() {
        return this.contactAddress;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getCustomerInfoId() {
        return customerInfoId;
    }

    public String getDateOfBirth() {
        return this.dateOfBirth;
    }

    public String getEmail() {
        return this.email;
    }

    public int getId() {
        return this.id;
    }

    public String getIdNumber() {
        return this.idNumber;
    }

    public String getLastUpdate() {
        return this.lastUpdate;
    }

    public int getMerchantId() {
        return this.merchantId;
    }

    public String getName() {
        return this.name;
    }

    public Object getNameAscii() {
        return this.nameAscii;
    }

    public String getNumberOfTimesLinkBank() {
        return numberOfTimesLinkBank;
    }

    public String getNumberOfTimesLinkViaNapas() {
        return numberOfTimesLinkViaNapas;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    public Object getRegistrationCertificate() {
        return this.registrationCertificate;
    }

    public Object getRepresentativeName() {
        return this.representativeName;
    }

    /**
     * Returns -1 for an instance built by the no-arg constructor and not changed since.
     */
    public int getSex() {
        return this.sex;
    }

    public int getStatus() {
        return this.status;
    }

    public Object getTaxNumber() {
        return this.taxNumber;
    }

    public int getVerifyEmailStatus() {
        return this.verifyEmailStatus;
    }

    public Long getVerifyIdNumber() {
        return this.verifyIdNumber;
    }

    public int getWalletId() {
        return this.walletId;
    }

    public void setAccountType(int value) {
        this.accountType = value;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public void setAvatarUrl(String value) {
        this.avatarUrl = value;
    }

    public void setContactAddress(String value) {
        this.contactAddress = value;
    }

    public void setCreateDate(String value) {
        this.createDate = value;
    }

    public void setCustomerInfoId(String customerInfoId) {
        this.customerInfoId = customerInfoId;
    }

    public void setDateOfBirth(String value) {
        this.dateOfBirth = value;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setIdNumber(String value) {
        this.idNumber = value;
    }

    public void setLastUpdate(String value) {
        this.lastUpdate = value;
    }

    public void setMerchantId(int value) {
        this.merchantId = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setNameAscii(String value) {
        this.nameAscii = value;
    }

    public void setNumberOfTimesLinkBank(String numberOfTimesLinkBank) {
        this.numberOfTimesLinkBank = numberOfTimesLinkBank;
    }

    public void setNumberOfTimesLinkViaNapas(String numberOfTimesLinkViaNapas) {
        this.numberOfTimesLinkViaNapas = numberOfTimesLinkViaNapas;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public void setPhoneNumber(String value) {
        this.phoneNumber = value;
    }

    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    public void setRegistrationCertificate(String value) {
        this.registrationCertificate = value;
    }

    public void setRepresentativeName(String value) {
        this.representativeName = value;
    }

    public void setSex(int value) {
        this.sex = value;
    }

    public void setStatus(int value) {
        this.status = value;
    }

    public void setTaxNumber(String value) {
        this.taxNumber = value;
    }

    public void setVerifyEmailStatus(int value) {
        this.verifyEmailStatus = value;
    }

    public void setVerifyIdNumber(Long value) {
        this.verifyIdNumber = value;
    }

    public void setWalletId(int value) {
        this.walletId = value;
    }

    @Override
    public int describeContents() {
        // 0 means the written data holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * flags is not consulted, so the output is the same for every write context. writeString
     * accepts null, so unset String fields pass through and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(password);
        dest.writeInt(accountType);
        dest.writeString(name);
        dest.writeString(nameAscii);
        dest.writeString(dateOfBirth);
        dest.writeString(address);
        dest.writeString(contactAddress);
        dest.writeString(registrationCertificate);
        dest.writeString(taxNumber);
        dest.writeString(representativeName);
        dest.writeString(idNumber);
        dest.writeString(createDate);
        dest.writeString(lastUpdate);
        dest.writeInt(status);
        dest.writeInt(merchantId);
        dest.writeInt(verifyEmailStatus);
        dest.writeInt(walletId);
        dest.writeInt(sex);
        dest.writeString(avatarUrl);
        // an unset id number is written as 0 instead of failing on unboxing
        dest.writeLong(verifyIdNumber != null ? verifyIdNumber : 0L);
        dest.writeString(customerInfoId);
        dest.writeString(numberOfTimesLinkBank);
        dest.writeString(numberOfTimesLinkViaNapas);

    }
}
