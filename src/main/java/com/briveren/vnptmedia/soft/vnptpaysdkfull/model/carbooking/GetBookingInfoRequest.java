/*
 * Six-string request body built in one step through the constructor and serialized by Gson. Each
 * field has @Expose, so all six are still written when Gson is set to keep only exposed fields.
 * They go out under the keys Action, Version, PartnerId, ServiceCode, SecureCode and the
 * lower-case code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBookingInfoRequest {

    @SerializedName("Action")
    @Expose
    public String action;
    @SerializedName("Version")
    @Expose
    public String version;
    @SerializedName("PartnerId")
    @Expose
    public String partnerId;
    @SerializedName("ServiceCode")
    @Expose
    public String serviceCode;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("SecureCode")
    @Expose
    public String secureCode;


    /**
     * All six parameters are Strings, so swapping two still compiles; keep the order action,
     * version, partnerId, serviceCode, code, secureCode. Unlike the other request classes, this
     * one has no no-argument constructor and is not Serializable.
     */
    public GetBookingInfoRequest(String action,String version, String partnerId, String serviceCode, String code, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.code = code;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getCode() {
        return code;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
