/*
 * Holds the figures and labels shown for a completed top-up. These are a total amount, fee,
 * promotion, voucher value, menhgia, nguonTien, supplier, phone number, time, transaction id and a
 * type code. sumAmount, promotion, menhgia, voucherValue and type are ints while fee is a String,
 * so any arithmetic combining them must parse fee first. The class is Serializable, so an instance
 * can be passed whole.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import java.io.Serializable;

public class TopupSuccess implements Serializable{

    /**
     * Int fields default to 0 and String fields to empty, so an instance has no nulls until a
     * setter stores one. Amounts are int, so no value above 2,147,483,647 fits.
     */
    public int sumAmount=0;
    public String nguonTien="";
    public String fee="";
    public int promotion=0;
    public String transactionId="";
    public String time="";
    public String phoneNumber="";
    public String supplier="";
    public int menhgia=0;
    /**
     * type is a plain int with no named constants here, so its meaning is fixed by the code that
     * builds the instance.
     */
    public int type=0;
    public int voucherValue=0;

    /**
     * Leaves every field at its default, and values then come through the setters.
     */
    public TopupSuccess() {
    }

    /**
     * Sets ten fields but not voucherValue, which stays 0 unless setVoucherValue is called
     * afterwards. Parameters mix ints and Strings, so swapping two ints, such as menhgia and type,
     * or two Strings, such as time and phoneNumber, compiles without error.
     */
    public TopupSuccess(int sumAmount, String nguonTien, String fee, int promotion,
                        String transactionId, String time, String phoneNumber,
                        String supplier, int menhgia, int type) {
        this.sumAmount = sumAmount;
        this.nguonTien = nguonTien;
        this.fee = fee;
        this.promotion = promotion;
        this.transactionId = transactionId;
        this.time = time;
        this.phoneNumber = phoneNumber;
        this.supplier = supplier;
        this.menhgia = menhgia;
        this.type = type;
    }

    public String getFee() {
        return fee;
    }

    public int getMenhgia() {
        return menhgia;
    }

    public String getNguonTien() {
        return nguonTien;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getPromotion() {
        return promotion;
    }

    public int getSumAmount() {
        return sumAmount;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getTime() {
        return time;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getType() {
        return type;
    }

    public int getVoucherValue() {
        return voucherValue;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setMenhgia(int menhgia) {
        this.menhgia = menhgia;
    }

    public void setNguonTien(String nguonTien) {
        this.nguonTien = nguonTien;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPromotion(int promotion) {
        this.promotion = promotion;
    }

    public void setSumAmount(int sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVoucherValue(int voucherValue) {
        this.voucherValue = voucherValue;
    }
}
