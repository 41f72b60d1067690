/*
 * Holds one voucher record as a mutable bean whose values sit in public fields that callers can
 * read directly or through the matching getter and setter, and none of the accessors validate,
 * convert or copy anything. The no-argument constructor leaves every reference field null and
 * every number zero. The eighteen-argument constructor sets every field except imageDetail.
 * Implementing Serializable lets the whole object, all nineteen fields included, pass through Java
 * serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a member changes it, and previously serialized instances then fail to deserialize.
 */
public class MyVoucherDetail implements Serializable {

    public long id;
    public String accountId;
    public String accountType;
    public String voucherCode;
    public String voucherConfigId;
    public String serviceCode;
    /**
     * Dates are kept as the strings supplied; nothing here parses them or checks that createDate
     * precedes expiredDate, so any expiry test must parse them first.
     */
    public String createDate;
    public String expiredDate;
    public String status;
    /**
     * voucherValue is text while the fixed, percent and max amounts below are numeric, so
     * arithmetic on it needs parsing: "50000" must go through Integer.parseInt, which throws
     * NumberFormatException on null or non-digit text.
     */
    public String voucherValue;

    public String voucherShareId;
    public int voucherConfigDetailId;
    public int voucherValueFixed;
    /**
     * As a float, a value such as 0.1 is stored only approximately, so exact equality against a
     * computed percent can fail.
     */
    public float voucherValuePercent;
    public int voucherValueMax;
    public String description;
    public String image;
    public String title;
    /**
     * Not a constructor argument, so it stays null after either constructor until setImageDetail
     * is called.
     */
    public String imageDetail;

    public MyVoucherDetail() {
    }

    /**
     * Assigns each argument straight to the field of the same name, keeping Strings as given, null
     * included. After the ten leading values the order is voucherShareId, three ints, a float and
     * an int, so swapping two int arguments such as voucherValueFixed and voucherValueMax still
     * compiles and stores them in the wrong fields.
     */
    public MyVoucherDetail(long id, String accountId, String accountType, String voucherCode, String voucherConfigId
                        , String serviceCode, String createDate, String expiredDate, String status, String voucherValue
                        , String voucherShareId, int voucherConfigDetailId, int voucherValueFixed, float voucherValuePercent
                        , int voucherValueMax, String description, String image, String title) {
        this.id = id;
        this.accountId = accountId;
        this.accountType = accountType;
        this.voucherCode = voucherCode;
        this.voucherConfigId = voucherConfigId;
        this.serviceCode = serviceCode;
        this.createDate = createDate;
        this.expiredDate = expiredDate;
        this.status = status;
        this.voucherValue = voucherValue;
        this.voucherShareId = voucherShareId;
        this.voucherConfigDetailId = voucherConfigDetailId;
        this.voucherValueFixed = voucherValueFixed;
        this.voucherValuePercent = voucherValuePercent;
        this.voucherValueMax = voucherValueMax;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountType() {
        return accountType;
    }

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

    public String getImageDetail() {
        return imageDetail;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public int getVoucherConfigDetailId() {
        return voucherConfigDetailId;
    }

    public String getVoucherConfigId() {
        return voucherConfigId;
    }

    public String getVoucherShareId() {
        return voucherShareId;
    }

    public String getVoucherValue() {
        return voucherValue;
    }

    public int getVoucherValueFixed() {
        return voucherValueFixed;
    }

    public int getVoucherValueMax() {
        return voucherValueMax;
    }

    public float getVoucherValuePercent() {
        return voucherValuePercent;
    }

    /**
     * Each setter below overwrites its field unconditionally with no range or format check, and
     * nothing is notified, so code that read a value earlier keeps the old one.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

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

    public void setImageDetail(String imageDetail) {
        this.imageDetail = imageDetail;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public void setVoucherConfigDetailId(int voucherConfigDetailId) {
        this.voucherConfigDetailId = voucherConfigDetailId;
    }

    public void setVoucherConfigId(String voucherConfigId) {
        this.voucherConfigId = voucherConfigId;
    }

    public void setVoucherShareId(String voucherShareId) {
        this.voucherShareId = voucherShareId;
    }

    public void setVoucherValue(String voucherValue) {
        this.voucherValue = voucherValue;
    }

    public void setVoucherValueFixed(int voucherValueFixed) {
        this.voucherValueFixed = voucherValueFixed;
    }

    public void setVoucherValueMax(int voucherValueMax) {
        this.voucherValueMax = voucherValueMax;
    }

    public void setVoucherValuePercent(float voucherValuePercent) {
        this.voucherValuePercent = voucherValuePercent;
    }
}
