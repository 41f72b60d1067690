/*
 * Carries a VnTrip order-status notification in fourteen string fields. Each field is bound by
 * @SerializedName and @Expose to a JSON key identical to its name, so Gson produces and reads the
 * same keys whether or not it requires @Expose. Values go in through the fourteen-argument
 * constructor or the setters, and come out through the getters or the public fields directly.
 * Nothing is parsed, validated or derived. Null fields stay null, and a default Gson leaves them
 * out of its output.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike the response classes it does not implement Serializable, so writing an instance to an
 * ObjectOutputStream throws NotSerializableException.
 */
public class VnTripNotifyOrderStatusRequest {

    /**
     * Each key string equals the field name, so the annotation pins the key: renaming a field in
     * Java leaves the JSON unchanged.
     */
    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("version")
    @Expose
    public String version;
    @SerializedName("partnerId")
    @Expose
    public String partnerId;
    @SerializedName("serviceCode")
    @Expose
    public String serviceCode;
    @SerializedName("transId")
    @Expose
    public String transId;
    /**
     * The fee and the amount fields below are strings, so "0" and "" are distinct values, and no
     * arithmetic or rounding happens in this class.
     */
    @SerializedName("paymentFee")
    @Expose
    public String paymentFee;
    @SerializedName("paymentType")
    @Expose
    public String paymentType;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("amount")
    @Expose
    public String amount;
    @SerializedName("opAmount")
    @Expose
    public String opAmount;
    @SerializedName("vpTransId")
    @Expose
    public String vpTransId;
    @SerializedName("orderNumber")
    @Expose
    public String orderNumber;
    /**
     * Copied as given; nothing here computes it from the other fields, so changing a field later
     * does not update it.
     */
    @SerializedName("secureCode")
    @Expose
    public String secureCode;

    /**
     * Gson uses this no-argument constructor when parsing, and fields whose keys are missing stay
     * null.
     */
    public VnTripNotifyOrderStatusRequest() {
    }

    /**
     * Fourteen String parameters in field order; a swapped pair, such as amount and opAmount,
     * compiles and silently fills the wrong fields.
     */
    public VnTripNotifyOrderStatusRequest(String action, String version, String partnerId, String serviceCode, String transId, String paymentFee, String paymentType, String status, String description, String amount, String opAmount, String vpTransId, String orderNumber, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.transId = transId;
        this.paymentFee = paymentFee;
        this.paymentType = paymentType;
        this.status = status;
        this.description = description;
        this.amount = amount;
        this.opAmount = opAmount;
        this.vpTransId = vpTransId;
        this.orderNumber = orderNumber;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getOpAmount() {
        return opAmount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPaymentFee() {
        return paymentFee;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTransId() {
        return transId;
    }

    public String getVersion() {
        return version;
    }

    public String getVpTransId() {
        return vpTransId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOpAmount(String opAmount) {
        this.opAmount = opAmount;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPaymentFee(String paymentFee) {
        this.paymentFee = paymentFee;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVpTransId(String vpTransId) {
        this.vpTransId = vpTransId;
    }

}
