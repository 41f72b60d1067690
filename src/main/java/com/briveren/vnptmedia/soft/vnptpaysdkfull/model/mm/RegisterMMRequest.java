/*
 * Carries the personal and ID details sent to register, as plain public fields with matching
 * getters and setters that do no checking. It has no Gson annotations, so Gson serializes it under
 * its Java field names. If the Gson instance is set to drop fields without @Expose, none of these
 * fields is written.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm;

import java.io.Serializable;

public class RegisterMMRequest implements Serializable {
    public String address;
    /**
     * All dates here are raw Strings; the caller sets the format, and this class does not check
     * it.
     */
    public String birthDay;
    public String channel;
    public String fullName;
    public String idNumber;
    public String idNumberExpiredDate;
    public String idNumberIssuedDate;
    public String idNumberIssuedPlace;
    public String idNumberType;
    public String nationality;
    public String phoneNumber;
    public String provinceCode;
    /**
     * This is the only numeric field and it is a long, so it defaults to 0 when never set and
     * always appears in the serialized output. Unset Strings are null, and Gson leaves them out by
     * default.
     */
    public long sex;

    public String getAddress() {
        return address;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getChannel() {
        return channel;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdNumber() {
        return idNumber;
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

    public String getProvinceCode() {
        return provinceCode;
    }

    public long getSex() {
        return sex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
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

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }
}
