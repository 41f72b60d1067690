/*
 * Holds an outgoing water debt-relief request. Gson annotations map each field to an upper-case
 * JSON key, so serializing the object yields the wire body directly. Every field is a plain
 * String, including the bill month, amount and transaction time, so whoever fills the object must
 * format those values; nothing here checks or derives them. An instance can be created empty and
 * filled through setters, or filled in one step by the full constructor. The secure code is
 * carried as given, and no method here computes it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All fields are Strings, so Java serialization of a request needs no other serializable types.
 */
public class ReliefDebtPartnerWaterRequest implements Serializable {
    @Expose
    @SerializedName("ACTION")
    public String action;

    @Expose
    @SerializedName("VERSION")
    public String version;

    @Expose
    @SerializedName("PARTNER_ID")
    public String partnerId;

    @Expose
    @SerializedName("SERVICE_ID")
    public String serviceId;

    @Expose
    @SerializedName("SERVICE_PROVIDER_ID")
    public String serviceProviderId;

    @Expose
    @SerializedName("PAYMENT_CODE")
    public String paymentCode;

    @Expose
    @SerializedName("OPTIONS")
    public String options;

    /**
     * No format is enforced; whatever string is set is sent unchanged under BILL_MONTH.
     */
    @Expose
    @SerializedName("BILL_MONTH")
    public String billMonth;

    /**
     * Text, not a number, so the caller decides the formatting that reaches the JSON.
     */
    @Expose
    @SerializedName("BILL_AMOUNT")
    public String billAmount;

    @Expose
    @SerializedName("CHANNEL_ID")
    public String channelId;

    @Expose
    @SerializedName("TRANS_REQUEST_ID")
    public String transRequestId;

    @Expose
    @SerializedName("ADDITIONAL_INFO")
    public String additionalInfo;

    /**
     * Like the bill month, it is passed through as given, with no parsing or defaulting.
     */
    @Expose
    @SerializedName("TRANS_DATE_TIME")
    public String transDateTime;

    /**
     * Stored and serialized as set; no method in this class builds or verifies it.
     */
    @Expose
    @SerializedName("SECURE_CODE")
    public String secureCode;

    /**
     * Leaves every field null. With Gson's default settings, null fields are left out of the
     * output JSON rather than written as null.
     */
    public ReliefDebtPartnerWaterRequest() {

    }

    /**
     * Fourteen String parameters are assigned in declaration order. Because they share one type, a
     * swapped pair compiles and shows up only as a wrong value under a JSON key.
     */
    public ReliefDebtPartnerWaterRequest(String action, String version, String partnerId, String serviceId, String serviceProviderId, String paymentCode, String options, String billMonth, String billAmount, String channelId, String transRequestId, String additionalInfo, String transDateTime, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.paymentCode = paymentCode;
        this.options = options;
        this.billMonth = billMonth;
        this.billAmount = billAmount;
        this.channelId = channelId;
        this.transRequestId = transRequestId;
        this.additionalInfo = additionalInfo;
        this.transDateTime = transDateTime;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
