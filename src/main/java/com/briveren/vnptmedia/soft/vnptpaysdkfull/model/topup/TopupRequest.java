/*
 * Collects the inputs of a top-up call in eleven String fields. They are: wallet, service and
 * service-provider ids, a payment code, the bill amount, a channel, partner and reference
 * transaction ids, additional info, and an OTP id and value. Values arrive through the single
 * eleven-argument constructor and can be changed later through the setters. The class implements
 * both Android's Parcelable and Java's Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TopupRequest implements Parcelable, Serializable {

    /**
     * Each field starts as an empty string, but the only constructor overwrites every one with its
     * arguments. A null argument therefore leaves that field null, not empty.
     */
    public String walletId = "";
    public String serviceId = "";
    public String serviceProviderId = "";
    public String paymentCode = "";
    /**
     * The amount is kept as text, so the caller chooses its format and no numeric check happens
     * here.
     */
    public String billAmount = "";
    public String channelId = "";
    public String partnerTransactionId = "";
    public String additionalInfo = "";
    public String referenceTransactionId = "";
    public String otpId = "";
    public String otpValue = "";

    /**
     * Parameters follow the field declaration order exactly. All eleven are Strings, so swapping
     * two of them, such as otpId and otpValue, compiles silently and sends each value in the
     * other's slot.
     */
    public TopupRequest(String walletId, String serviceId, String serviceProviderId, String paymentCode,
                        String billAmount, String channelId, String partnerTransactionId, String additionalInfo, String referenceTransactionId,
                        String otpId, String otpValue) {
        this.walletId = walletId;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.paymentCode = paymentCode;
        this.billAmount = billAmount;
        this.channelId = channelId;
        this.partnerTransactionId = partnerTransactionId;
        this.additionalInfo = additionalInfo;
        this.referenceTransactionId = referenceTransactionId;
        this.otpId = otpId;
        this.otpValue = otpValue;
    }

    /**
     * Returns 0 as the Parcelable contents bitmask, which declares that the parcel holds no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setReferenceTransactionId(String referenceTransactionId) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

    }
}
