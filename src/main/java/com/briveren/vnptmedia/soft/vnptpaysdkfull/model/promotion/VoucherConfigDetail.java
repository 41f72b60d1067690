/*
 * Describes a voucher configuration as a mutable bean of twenty-eight public fields, each with a
 * plain getter and setter that do no validation, conversion or copying. Having no constructor of
 * its own, a fresh instance has every String null and every number zero until the fields are set.
 * The limits mix types: issued count, fixed value, per-user maximum and minimum cash-in are ints,
 * while the maximum count, maximum value and percent are Strings, so comparing them needs parsing
 * first.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class VoucherConfigDetail implements Serializable {
    public long id;
    public String accountType;
    /**
     * As an int, zero means either an explicit zero or a value never set; the field alone cannot
     * tell them apart.
     */
    public int amountCashinMin;
    public String bankCode;
    public String bankId;
    public String createDate;
    public String description;
    public String expiredDate;
    public String image;
    public String promotionCode;
    public String promotionType;
    public String recomment;
    public String serviceCode;
    /**
     * startDate, createDate and expiredDate are raw strings; no method here parses them or checks
     * that startDate comes before expiredDate.
     */
    public String startDate;
    public String status;
    /**
     * Kept as unparsed text; any structure inside it is left to the caller to decode.
     */
    public String testCondition;
    public String title;
    public String voucherAction;
    public String voucherActionTitle;
    public String voucherGroup;
    public String voucherName;
    /**
     * Comparing it with voucherNumberMax first needs that String parsed: issued 40 against "100"
     * requires Integer.parseInt("100"), which throws NumberFormatException when the text is null,
     * empty or not digits.
     */
    public int voucherNumberIssued;
    public String voucherNumberMax;
    public String voucherType;
    public int voucherValueFixed;
    /**
     * A String while voucherValueMax4User below is an int, and MyVoucherDetail stores its own
     * voucherValueMax as an int, so copying between them needs parsing one way and String.valueOf
     * the other.
     */
    public String voucherValueMax;
    public int voucherValueMax4User;
    /**
     * A String here but a float in MyVoucherDetail; Float.parseFloat("10") gives 10.0f, and a null
     * value throws NullPointerException while non-numeric text throws NumberFormatException.
     */
    public String voucherValuePercent;

    public String getAccountType() {
        return accountType;
    }

    public int getAmountCashinMin() {
        return amountCashinMin;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankId() { return bankId;}

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getRecomment() {
        return recomment;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTestCondition() {
        return testCondition;
    }

    public String getTitle() {
        return title;
    }

    public String getVoucherAction() {
        return voucherAction;
    }

    public String getVoucherActionTitle() {
        return voucherActionTitle;
    }

    public String getVoucherGroup() {
        return voucherGroup;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public int getVoucherNumberIssued() {
        return voucherNumberIssued;
    }

    public String getVoucherNumberMax() {
        return voucherNumberMax;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public int getVoucherValueFixed() {
        return voucherValueFixed;
    }

    public String getVoucherValueMax() {
        return voucherValueMax;
    }

    public int getVoucherValueMax4User() {
        return voucherValueMax4User;
    }

    public String getVoucherValuePercent() {
        return voucherValuePercent;
    }

    /**
     * Each setter below replaces its field unconditionally, with no range or format check, so
     * negative ints and blank Strings are stored as given.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAmountCashinMin(int amountCashinMin) {
        this.amountCashinMin = amountCashinMin;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankId(String bankId) { this.bankId = bankId;}

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setRecomment(String recomment) {
        this.recomment = recomment;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTestCondition(String testCondition) {
        this.testCondition = testCondition;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoucherAction(String voucherAction) {
        this.voucherAction = voucherAction;
    }

    public void setVoucherActionTitle(String voucherActionTitle) {
        this.voucherActionTitle = voucherActionTitle;
    }

    public void setVoucherGroup(String voucherGroup) {
        this.voucherGroup = voucherGroup;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public void setVoucherNumberIssued(int voucherNumberIssued) {
        this.voucherNumberIssued = voucherNumberIssued;
    }

    /**
     * Accepts any text, and no check against voucherNumberIssued is made here, so the stored
     * maximum can sit below the issued count.
     */
    public void setVoucherNumberMax(String voucherNumberMax) {
        this.voucherNumberMax = voucherNumberMax;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public void setVoucherValueFixed(int voucherValueFixed) {
        this.voucherValueFixed = voucherValueFixed;
    }

    public void setVoucherValueMax(String voucherValueMax) {
        this.voucherValueMax = voucherValueMax;
    }

    public void setVoucherValueMax4User(int voucherValueMax4User) {
        this.voucherValueMax4User = voucherValueMax4User;
    }

    public void setVoucherValuePercent(String voucherValuePercent) {
        this.voucherValuePercent = voucherValuePercent;
    }
}
