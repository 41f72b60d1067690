/*
 * Binds a reply whose upper-case JSON keys map through @JsonProperty onto camelCase fields.
 * Besides the response code and description, it carries partner transaction and payment details, a
 * 3-D Secure flag and either a redirect url or an HTML body.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class InitWithOtpResponse implements Serializable {

    @JsonProperty("DESCRIPTION")
    public String description;
    /**
     * A primitive boolean, so a missing IS_3D_SECURE key leaves it false; its getter is named
     * is3DSecure(), after the field, rather than in the get style.
     */
    @JsonProperty("IS_3D_SECURE")
    public boolean is3DSecure;
    @JsonProperty("PARTNER_TRANS_ID")
    public String partnerTransId;
    @JsonProperty("PAYMENT_TYPE")
    public String paymentType;
    /**
     * redirectUrl and responseHtml are separate strings; nothing here requires one or the other,
     * so either can be null.
     */
    @JsonProperty("REDIRECT_URL")
    public String redirectUrl;
    @JsonProperty("RESPONSE_CODE")
    public String responseCode;
    @JsonProperty("RESPONSE_HTML")
    public String responseHtml;
    /**
     * Bound to the SECURE_CODE key by the annotation, so the JSON key does not depend on the field
     * name; the getter and setter are getSercureCode and setSercureCode.
     */
    @JsonProperty("SECURE_CODE")
    public String sercureCode;

    public String getDescription() {
        return description;
    }

    public boolean is3DSecure() {
        return is3DSecure;
    }

    public String getPartnerTransId() {
        return partnerTransId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseHtml() {
        return responseHtml;
    }

    public String getSercureCode() {
        return sercureCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIs3DSecure(boolean is3DSecure) {
        this.is3DSecure = is3DSecure;
    }

    public void setPartnerTransId(String partnerTransId) {
        this.partnerTransId = partnerTransId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseHtml(String responseHtml) {
        this.responseHtml = responseHtml;
    }

    public void setSercureCode(String sercureCode) {
        this.sercureCode = sercureCode;
    }
}
