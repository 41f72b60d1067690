/*
 * Gathers one applicant's loan data into a single mutable object: personal and identity-document
 * details, three contact phones, addresses split into province and district codes and names, bank
 * details, three image strings, four amount values, per-phone and per-address scoring results, and
 * an int startFlow. Each field is public with a matching getter and setter that pass values
 * through unchanged, so the object can be filled step by step and read at any point. Nothing here
 * checks completeness, formats, ranges or consistency between fields; every rule of that kind
 * belongs to the code that fills or sends it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class LoanDataInfo implements Serializable {
    public String fullName;
    public String idNumber;
    public String idNumberType;
    /**
     * Dates in this class are plain Strings, so no format is enforced and a malformed or empty
     * value is stored without complaint.
     */
    public String birthDay;
    public String sex;
    /**
     * Three separate fields rather than a list, so a caller handling a variable number of contact
     * phones has to map them onto contactPhone1 through contactPhone3 by hand.
     */
    public String contactPhone1;
    public String contactPhone2;
    public String contactPhone3;
    public String address;
    /**
     * The four amounts are primitive longs, so they can never be null: a value that is never set
     * or is missing on input stays 0, and that cannot be told apart from an explicit 0.
     */
    public long sumAmount;
    /**
     * Referenced by this exact name in its getter and setter; renaming it also changes the key a
     * name-based JSON mapper uses.
     */
    public long mountAmount;
    public long activeAmount;
    public long loanAmount;
    public String loanTransactionId;
    public String email;
    public String provinceCode;
    public String provinceName;
    public String districtId;
    public String districtName;
    public String currentAddress;
    /**
     * Issue and expiry dates are separate Strings, and nothing checks that the expiry comes after
     * the issue date.
     */
    public String idNumberIssueDate;
    public String idNumberExpireDate;
    public String idNumberAddress;
    public String bankCode;
    public String region;
    public String phoneNumber;
    public String bankAccount;
    /**
     * Image values are held as Strings whose content this class never reads, so a large value is
     * carried along with every copy of the object and every serialization of it.
     */
    public String frontImage;
    public String backImage;
    public String faceImage;
    /**
     * Error code and sign come as a pair for the phone check and another pair for the address
     * check; each setter updates one field only, so a caller changing a result must set both
     * members of its pair.
     */
    public String errorCodeScoringPhone;
    public String errorCodeScoringAddress;
    public String signScoringPhone;
    public String signScoringAddress;
    /**
     * Explicitly 0, which matches Java's default for int; objects built through the implicit
     * constructor begin with startFlow at 0 until setStartFlow changes it.
     */
    public int startFlow = 0;


    public long getActiveAmount() {
        return activeAmount;
    }

    public String getAddress() {
        return address;
    }

    public String getBackImage() {
        return backImage;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getContactPhone1() {
        return contactPhone1;
    }

    public String getContactPhone2() {
        return contactPhone2;
    }

    public String getContactPhone3() {
        return contactPhone3;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getEmail() {
        return email;
    }

    public String getErrorCodeScoringAddress() {
        return errorCodeScoringAddress;
    }

    public String getErrorCodeScoringPhone() {
        return errorCodeScoringPhone;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdNumberAddress() {
        return idNumberAddress;
    }

    public String getIdNumberExpireDate() {
        return idNumberExpireDate;
    }

    public String getIdNumberIssueDate() {
        return idNumberIssueDate;
    }

    public String getIdNumberType() {
        return idNumberType;
    }

    public long getLoanAmount() {
        return loanAmount;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
    }

    public long getMountAmount() {
        return mountAmount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRegion() {
        return region;
    }

    public String getSex() {
        return sex;
    }

    public String getSignScoringAddress() {
        return signScoringAddress;
    }

    public String getSignScoringPhone() {
        return signScoringPhone;
    }

    public int getStartFlow() {
        return startFlow;
    }

    public long getSumAmount() {
        return sumAmount;
    }

    public void setActiveAmount(long activeAmount) {
        this.activeAmount = activeAmount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setContactPhone1(String contactPhone1) {
        this.contactPhone1 = contactPhone1;
    }

    public void setContactPhone2(String contactPhone2) {
        this.contactPhone2 = contactPhone2;
    }

    public void setContactPhone3(String contactPhone3) {
        this.contactPhone3 = contactPhone3;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setErrorCodeScoringAddress(String errorCodeScoringAddress) {
        this.errorCodeScoringAddress = errorCodeScoringAddress;
    }

    public void setErrorCodeScoringPhone(String errorCodeScoringPhone) {
        this.errorCodeScoringPhone = errorCodeScoringPhone;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdNumberAddress(String idNumberAddress) {
        this.idNumberAddress = idNumberAddress;
    }

    public void setIdNumberExpireDate(String idNumberExpireDate) {
        this.idNumberExpireDate = idNumberExpireDate;
    }

    public void setIdNumberIssueDate(String idNumberIssueDate) {
        this.idNumberIssueDate = idNumberIssueDate;
    }

    public void setIdNumberType(String idNumberType) {
        this.idNumberType = idNumberType;
    }

    public void setLoanAmount(long loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public void setMountAmount(long mountAmount) {
        this.mountAmount = mountAmount;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignScoringAddress(String signScoringAddress) {
        this.signScoringAddress = signScoringAddress;
    }

    public void setSignScoringPhone(String signScoringPhone) {
        this.signScoringPhone = signScoringPhone;
    }

    /**
     * Accepts any int, including negative values, with no range check.
     */
    public void setStartFlow(int startFlow) {
        this.startFlow = startFlow;
    }

    public void setSumAmount(long sumAmount) {
        this.sumAmount = sumAmount;
    }
}
