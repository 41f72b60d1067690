/*
 * Models a response that pairs customer and province details with a list of BillDetail entries, a
 * response code and the request and response transaction ids. Each field carries an app.json
 * SerializedKey annotation naming an upper-case key such as CHANNEL_ID or BILL_DETAILS. The
 * getters and setters read and write the public fields without any checks. Because the class is
 * Serializable, writing an instance with Java serialization also requires the BillDetail list and
 * its elements to be serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;

import app.json.SerializedKey;

import java.io.Serializable;
import java.util.List;

public class QrResponse implements Serializable {

    /**
     * No field has an initial value, so each one stays null until it is set, and callers reading
     * these fields must allow for null.
     */
    @SerializedKey("CHANNEL_ID")
    public String channelId;
    @SerializedKey("SERVICE_NAME")
    public String serviceName;
    @SerializedKey("CUSTOMER_ID")
    public String customerId;
    @SerializedKey("CUSTOMER_NAME")
    public String customerName;
    @SerializedKey("PROVINCE_ID")
    public String provinceId;
    @SerializedKey("PROVINCE_NAME")
    public String provinceName;
    /**
     * The getter returns this same list object, not a copy, so changes a caller makes to it show
     * up in this response. The list is null until it is set.
     */
    @SerializedKey("BILL_DETAILS")
    public List<BillDetail> billDetailList;
    @SerializedKey("DESCRIPTION")
    public String description;
    @SerializedKey("RELIEF_ALL")
    public String reliefAll;
    @SerializedKey("TRANS_REQUEST_ID")
    public String transRequestId;
    @SerializedKey("TRANS_RESPONSE_ID")
    public String transResponseId;
    /**
     * Kept as a string, so comparing it against expected codes needs equals rather than ==.
     */
    @SerializedKey("RESPONSE_CODE")
    public String responseCode;
    @SerializedKey("SERVICE_ID")
    public String serviceId;
    /**
     * The key is SECURE_CODE while the field is named sercureCode, and getSercureCode and
     * setSercureCode follow the field name.
     */
    @SerializedKey("SECURE_CODE")
    public String sercureCode;

    public List<BillDetail> getBillDetailList() {
        return billDetailList;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getReliefAll() {
        return reliefAll;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSercureCode() {
        return sercureCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setBillDetailList(List<BillDetail> billDetailList) {
        this.billDetailList = billDetailList;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setReliefAll(String reliefAll) {
        this.reliefAll = reliefAll;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSercureCode(String sercureCode) {
        this.sercureCode = sercureCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
