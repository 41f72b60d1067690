/*
 * Carries the inputs of a bill payment, all as Strings: wallet, province, merchant, options,
 * customer, bill and payment amounts, channel, a reference transaction and an OTP id. Values are
 * set through the ten-argument constructor and can be changed through setters. The class is
 * declared both Parcelable and Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PaymentBillRequest implements Parcelable, Serializable {

    /**
     * These "" initializers run before the constructor body, which then assigns all ten fields.
     * After construction each field therefore holds exactly what was passed, null included.
     */
    public String walletId = "";
    public String province = "";
    public String merchantId = "";
    public String options = "";
    public String customerId = "";
    /**
     * The two amounts are stored independently and neither is parsed, so a bill of "500000" with a
     * payment of "200000" is kept as given.
     */
    public String billAmount = "";
    public String paymentAmount = "";
    public String channelId = "";
    public String referenceTransactionId = "";
    public String otpId = "";

    /**
     * Parameter order matches the field order. All ten are Strings, so swapping two arguments,
     * such as billAmount and paymentAmount, compiles and goes unnoticed.
     */
    public PaymentBillRequest(String walletId, String province, String merchantId, String options, String customerId, String billAmount, String paymentAmount, String channelId, String referenceTransactionId, String otpId) {
        this.walletId = walletId;
        this.province = province;
        this.merchantId = merchantId;
        this.options = options;
        this.customerId = customerId;
        this.billAmount = billAmount;
        this.paymentAmount = paymentAmount;
        this.channelId = channelId;
        this.referenceTransactionId = referenceTransactionId;
        this.otpId = otpId;
    }

    /**
     * Returning 0 tells Android that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOptions() {
        return options;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getProvince() {
        return province;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReferenceTransactionId(String referenceTransactionId) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
