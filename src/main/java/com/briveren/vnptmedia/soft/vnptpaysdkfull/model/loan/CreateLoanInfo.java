/*
 * Collects the borrower and loan details of one loan application into a single mutable object.
 * These cover identity document data, contact numbers and email, location codes, a bank account,
 * image links, wallet ids, status and trace values, and the three numeric loan figures.
 * CreateLoanRequest holds one of these in its loanInfo field. There is only the default
 * constructor, so an instance starts with every String null and every long 0, and is then filled
 * field by field through the setters or the public fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class CreateLoanInfo implements Serializable {
    /**
     * Kept as free text; no set of allowed loan types is defined here.
     */
    public String loanType;
    /**
     * These ids and customerType are plain Strings, and loanCaseId is also a String on the request
     * and reply classes of this package.
     */
    public String loanTransactionId,customerType,loanCaseId;
    /**
     * birthDay is a String, not a date type, so its format is whatever the caller writes, and
     * nothing here parses or checks it.
     */
    public String fullName,fullNameVi,birthDay,sex;
    /**
     * Identity document fields. The issued and expired dates are Strings as well, so this class
     * never checks that expiry comes after issue.
     */
    public String idNumberType,idNumber,idNumberIssuedDate,idNumberExpiredDate,idNumberIssuedPlace,idNumberAddress;
    /**
     * Four phone fields and an email. None of them is required or validated here.
     */
    public String phoneNumber,phone1,phone2,phone3,email;
    /**
     * Codes held as Strings keep their leading zeros; for example, "01" stays "01", whereas an int
     * would hold 1.
     */
    public String districtId,provinceCode;
    /**
     * bankAccount as a String keeps leading zeros and digit runs longer than a long can hold,
     * since a long tops out at 9,223,372,036,854,775,807.
     */
    public String bankCode,bankAccount,bankBranch;
    public String purpose;
    /**
     * Three image links held as Strings; this class neither loads nor checks them.
     */
    public String avatarImgUrl,frontIdCardImgUrl,backIdCardImgUrl;
    /**
     * walletId and walletUserId are Strings here, as in ConfirmLoanOtpRequest and
     * CreateLoanRequest, but unlike the long ids of LinkViaNapasRequest.
     */
    public String seabankTraceId,loanCaseStatus,walletId,walletUserId,createdDate;
    /**
     * moreInfo and walletLinkedAccount carry free text, and this class gives it no structure.
     */
    public String capitalUsePlan,nationality,moreInfo,walletLinkedAccount;
    /**
     * The only numeric fields. As longs they default to 0, so an unset totalLoanAmount cannot be
     * told apart from an explicit 0 by looking at this object alone.
     */
    public long totalLoanAmount,totalCapital,loanTerm;

    public String getAvatarImgUrl() {
        return avatarImgUrl;
    }

    public String getBackIdCardImgUrl() {
        return backIdCardImgUrl;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getCapitalUsePlan() {
        return capitalUsePlan;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getEmail() {
        return email;
    }

    public String getFrontIdCardImgUrl() {
        return frontIdCardImgUrl;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFullNameVi() {
        return fullNameVi;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdNumberAddress() {
        return idNumberAddress;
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

    public String getLoanCaseId() {
        return loanCaseId;
    }

    public String getLoanCaseStatus() {
        return loanCaseStatus;
    }

    /**
     * Returns the raw count; this class fixes no unit for the loan term.
     */
    public long getLoanTerm() {
        return loanTerm;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
    }

    public String getLoanType() {
        return loanType;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getSeabankTraceId() {
        return seabankTraceId;
    }

    public String getSex() {
        return sex;
    }

    public long getTotalCapital() {
        return totalCapital;
    }

    public long getTotalLoanAmount() {
        return totalLoanAmount;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletLinkedAccount() {
        return walletLinkedAccount;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setAvatarImgUrl(String avatarImgUrl) {
        this.avatarImgUrl = avatarImgUrl;
    }

    public void setBackIdCardImgUrl(String backIdCardImgUrl) {
        this.backIdCardImgUrl = backIdCardImgUrl;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCapitalUsePlan(String capitalUsePlan) {
        this.capitalUsePlan = capitalUsePlan;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFrontIdCardImgUrl(String frontIdCardImgUrl) {
        this.frontIdCardImgUrl = frontIdCardImgUrl;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setFullNameVi(String fullNameVi) {
        this.fullNameVi = fullNameVi;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdNumberAddress(String idNumberAddress) {
        this.idNumberAddress = idNumberAddress;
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

    public void setLoanCaseId(String loanCaseId) {
        this.loanCaseId = loanCaseId;
    }

    public void setLoanCaseStatus(String loanCaseStatus) {
        this.loanCaseStatus = loanCaseStatus;
    }

    public void setLoanTerm(long loanTerm) {
        this.loanTerm = loanTerm;
    }

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setSeabankTraceId(String seabankTraceId) {
        this.seabankTraceId = seabankTraceId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTotalCapital(long totalCapital) {
        this.totalCapital = totalCapital;
    }

    public void setTotalLoanAmount(long totalLoanAmount) {
        this.totalLoanAmount = totalLoanAmount;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletLinkedAccount(String walletLinkedAccount) {
        this.walletLinkedAccount = walletLinkedAccount;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }

    /**
     * Declared after the methods, but it is an ordinary field used by getContactAddress and
     * setContactAddress, and it stays null until one of them or a direct assignment sets it.
     */
    public String contactAddress;
}
