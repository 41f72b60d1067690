/*
 * Carries the fields of one bill inquiry request. The all-arguments constructor fills them, and
 * ElectricServiceCommon.inquireElectric reads them back through the getters. inquireElectric
 * hashes action, version, customerId, serviceId and serviceProviderId with a key, stores the
 * result with setSecureCode, and then copies fields into a JSON body. Every field is a Gson-mapped
 * string with a matching key.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InquirePartnerElectricRequest implements Serializable {
    /**
     * action, version, customerId, serviceId and serviceProviderId feed the secure code hash in
     * that order. Changing any of them after inquireElectric has run leaves the stored secureCode
     * no longer matching them.
     */
    @Expose
    @SerializedName("action")
    public String action;
    @Expose
    @SerializedName("version")
    public String version;
    /**
     * Stored and readable, but inquireElectric sends an empty provinceId instead of this value.
     */
    @Expose
    @SerializedName("provinceId")
    public String provinceId;
    @Expose
    @SerializedName("customerId")
    public String customerId;
    /**
     * Likewise held here, while inquireElectric always sends billMonth as an empty string.
     */
    @Expose
    @SerializedName("billMonth")
    public String billMonth;
    /**
     * channelId is sent in the body but is not part of the hash.
     */
    @Expose
    @SerializedName("channelId")
    public String channelId;
    @Expose
    @SerializedName("serviceId")
    public String serviceId;
    @Expose
    @SerializedName("serviceProviderId")
    public String serviceProviderId;
    /**
     * transRequestId, transDateTime, phoneNumber, email and walletId go into the body unhashed.
     */
    @Expose
    @SerializedName("transRequestId")
    public String transRequestId;
    @Expose
    @SerializedName("transDateTime")
    public String transDateTime;
    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("walletId")
    public String walletId;

    /**
     * Whatever value the constructor receives here is replaced by inquireElectric before the
     * request is sent.
     */
    @Expose
    @SerializedName("secureCode")
    public String secureCode;

    /**
     * Takes fourteen strings in field order with no checks. Because every parameter is a String,
     * swapped arguments compile silently. A null value is accepted: it later hashes as the text
     * null and drops out of the JSON body.
     */
    public InquirePartnerElectricRequest(String action, String version, String provinceId, String customerId, String billMonth, String channelId, String serviceId, String serviceProviderId, String transRequestId, String transDateTime, String phoneNumber, String email, String walletId, String secureCode) {
        this.action = action;
        this.version = version;
        this.provinceId = provinceId;
        this.customerId = customerId;
        this.billMonth = billMonth;
        this.channelId = channelId;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.transRequestId = transRequestId;
        this.transDateTime = transDateTime;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.walletId = walletId;
        this.secureCode = secureCode;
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

    /**
     * inquireElectric calls this with the hex hash before getSecureCode is read for the body.
     */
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
