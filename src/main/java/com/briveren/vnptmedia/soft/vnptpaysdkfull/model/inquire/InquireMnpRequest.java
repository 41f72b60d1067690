/*
 * Carries one inquiry request as fourteen String fields: action and version, channel, service and
 * service provider, customer, province and bill month, phone, email and wallet, and a transaction
 * id, time and secure code. Values are stored exactly as passed, with no parsing or checks.
 * Formats such as bill month or date-time are therefore whatever the caller supplies. Getters and
 * setters only read and replace single fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.inquire;

import java.io.Serializable;

public class InquireMnpRequest implements Serializable {
    public String version;
    public String secureCode;
    public String transRequestId;
    public String transDateTime;
    public String channelId;
    public String action;
    public String phoneNumber;
    public String email;
    /**
     * walletId is a String here, while TransferIbftRequestV2 holds sendWalletId as a long.
     */
    public String walletId;
    public String customerId;
    public String serviceProviderId;
    public String provinceId;
    /**
     * The bill month is kept as free text; nothing here checks its format.
     */
    public String billMonth;
    public String serviceId;

    /**
     * Every parameter is a String, so the compiler cannot catch a swapped argument. The order here
     * is action, version, provinceId, customerId, billMonth, channelId, serviceId,
     * serviceProviderId, transRequestId, transDateTime, phoneNumber, email, walletId, secureCode.
     * This differs from the field order, so check callers against this signature, not the field
     * list.
     */
    public InquireMnpRequest(String action, String version, String provinceId, String customerId, String billMonth, String channelId, String serviceId, String serviceProviderId, String transRequestId, String transDateTime, String phoneNumber, String email, String walletId, String secureCode) {
        this.action = action;
        this.version = version;
        this.secureCode = secureCode;
        this.transRequestId = transRequestId;
        this.transDateTime = transDateTime;
        this.channelId = channelId;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.walletId = walletId;
        this.customerId = customerId;
        this.serviceProviderId = serviceProviderId;
        this.provinceId = provinceId;
        this.billMonth = billMonth;
        this.serviceId = serviceId;
    }

    public String getAction() {
        return action;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getVersion() {
        return version;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
