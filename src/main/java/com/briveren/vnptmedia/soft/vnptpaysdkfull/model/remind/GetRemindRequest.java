/*
 * Builds the Gson request body for fetching reminders, keyed by service code, service provider
 * code, customer code, phone number, email and wallet id, plus a secure code. The constructor
 * fills six of the seven fields. customerCode is set only through its setter, so the order is to
 * construct first and then call setCustomerCode when a customer code is needed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRemindRequest implements Serializable {

    @Expose
    @SerializedName("serviceCode")
    public String serviceCode;
    @Expose
    @SerializedName("serviceProviderCode")
    public String serviceProviderCode;
    @Expose
    @SerializedName("customerCode")
    public String customerCode;
    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("walletId")
    public String walletId;
    @Expose
    @SerializedName("secureCode")
    public String secureCode;

    /**
     * The arguments are positional strings of one type, so swapping two of them, such as
     * phoneNumber and email, still compiles but sends each value under the wrong key. customerCode
     * is not a parameter and stays null here.
     */
    public GetRemindRequest(String serviceCode, String serviceProviderCode, String phoneNumber, String email, String walletId, String secureCode) {
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.walletId = walletId;
        this.secureCode = secureCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getWalletId() {
        return walletId;
    }

    /**
     * Besides direct field access, this is the only way to give customerCode a value. If it is
     * left unset, Gson by default omits it from the JSON.
     */
    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
