/*
 * Collects the personal and identity details for an upload request: wallet ids, phone, name, birth
 * date, sex, nationality, address, and two parallel sets of identity document fields. An instance
 * is built empty and filled by setters, or built at once through the eighteen-argument
 * constructor. Either way the values are stored exactly as given, since no accessor checks or
 * converts anything. It implements Serializable, so its set of fields also fixes its serialized
 * form.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime computes one from the fields, so changing any
 * field breaks the reading of instances serialized before the change.
 */
public class UploadFileRequest implements Serializable {
    /**
     * walletId is a primitive long that defaults to 0, while walletUserId below is a String.
     * DataPrePaid holds walletUserId as a long, so moving it here needs a conversion such as
     * String.valueOf.
     */
    public long walletId;
    /**
     * sex is a String here but a long in DataPrePaid, so copying between the two needs an explicit
     * conversion.
     */
    public String walletUserId,phoneNumber,fullName,idNumber,birthDate,sex,idNumberType;
    /**
     * The idNumber group and the idNumber2 group mirror each other: a number, a type, an issued
     * date, an expired date and an issued place; the second group stays null unless it is set.
     */
    public String idNumberIssuedDate,idNumberExpiredDate,idNumberIssuedPlace,idNumber2;
    public String idNumber2Type,idNumber2IssuedDate,idNumber2ExpiredDate,idNumber2IssuedPlace;
    public String nationality,address;

    /**
     * Leaves every String field null and walletId at 0 until they are set.
     */
    public UploadFileRequest() {
    }

    /**
     * After the leading long, all seventeen parameters are String, so a misplaced argument still
     * compiles; pass them in field order, from walletUserId through idNumber2IssuedPlace to
     * address.
     */
    public UploadFileRequest(long walletId, String walletUserId, String phoneNumber, String fullName, String idNumber, String birthDate, String sex, String idNumberType, String idNumberIssuedDate, String idNumberExpiredDate, String idNumberIssuedPlace, String idNumber2, String idNumber2Type, String idNumber2IssuedDate, String idNumber2ExpiredDate, String idNumber2IssuedPlace, String nationality, String address) {
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.phoneNumber = phoneNumber;
        this.fullName = fullName;
        this.idNumber = idNumber;
        this.birthDate = birthDate;
        this.sex = sex;
        this.idNumberType = idNumberType;
        this.idNumberIssuedDate = idNumberIssuedDate;
        this.idNumberExpiredDate = idNumberExpiredDate;
        this.idNumberIssuedPlace = idNumberIssuedPlace;
        this.idNumber2 = idNumber2;
        this.idNumber2Type = idNumber2Type;
        this.idNumber2IssuedDate = idNumber2IssuedDate;
        this.idNumber2ExpiredDate = idNumber2ExpiredDate;
        this.idNumber2IssuedPlace = idNumber2IssuedPlace;
        this.nationality = nationality;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdNumber2() {
        return idNumber2;
    }

    public String getIdNumber2ExpiredDate() {
        return idNumber2ExpiredDate;
    }

    public String getIdNumber2IssuedDate() {
        return idNumber2IssuedDate;
    }

    public String getIdNumber2IssuedPlace() {
        return idNumber2IssuedPlace;
    }

    public String getIdNumber2Type() {
        return idNumber2Type;
    }

    public String getIdNumberExpiredDate() {
        return idNumberExpiredDate;
    }

    public String getIdNumberIssuedDate() {
        return idNumberIssuedDate;
    }

    public String getIdNumberIssuedPlace() {
        return idNumberIssuedPlace;
    }

    public String getIdNumberType() {
        return idNumberType;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSex() {
        return sex;
    }

    public long getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    /**
     * Setters overwrite without checks and accept null, and the getters above return the same
     * String references they hold.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdNumber2(String idNumber2) {
        this.idNumber2 = idNumber2;
    }

    public void setIdNumber2ExpiredDate(String idNumber2ExpiredDate) {
        this.idNumber2ExpiredDate = idNumber2ExpiredDate;
    }

    public void setIdNumber2IssuedDate(String idNumber2IssuedDate) {
        this.idNumber2IssuedDate = idNumber2IssuedDate;
    }

    public void setIdNumber2IssuedPlace(String idNumber2IssuedPlace) {
        this.idNumber2IssuedPlace = idNumber2IssuedPlace;
    }

    public void setIdNumber2Type(String idNumber2Type) {
        this.idNumber2Type = idNumber2Type;
    }

    public void setIdNumberExpiredDate(String idNumberExpiredDate) {
        this.idNumberExpiredDate = idNumberExpiredDate;
    }

    public void setIdNumberIssuedDate(String idNumberIssuedDate) {
        this.idNumberIssuedDate = idNumberIssuedDate;
    }

    public void setIdNumberIssuedPlace(String idNumberIssuedPlace) {
        this.idNumberIssuedPlace = idNumberIssuedPlace;
    }

    public void setIdNumberType(String idNumberType) {
        this.idNumberType = idNumberType;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
