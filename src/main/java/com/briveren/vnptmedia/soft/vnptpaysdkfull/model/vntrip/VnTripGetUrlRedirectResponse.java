/*
 * Holds the reply to a VnTrip redirect-URL request, filled by Gson from JSON or through the
 * constructors and setters. Six fields carry @SerializedName keys equal to their names plus
 * @Expose; the remaining eight, from checkSum to orderNumber, carry no annotations. A default Gson
 * maps all fourteen by name. A Gson built with excludeFieldsWithoutExposeAnnotation reads and
 * writes only the six annotated fields and leaves the other eight null. Every value is kept as a
 * string, with no parsing or checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class shape; adding,
 * removing or retyping a field makes earlier Java-serialized instances fail to deserialize.
 */
public class VnTripGetUrlRedirectResponse implements Serializable {

    /**
     * The annotation pins the JSON key, so renaming the Java field leaves the key unchanged.
     */
    @SerializedName("errorCode")
    @Expose
    public String errorCode;
    @SerializedName("errorDescription")
    @Expose
    public String errorDescription;
    /**
     * The keys spelled "Parner" must stay exactly as written, or Gson will no longer bind them to
     * these fields.
     */
    @SerializedName("errorCodeParner")
    @Expose
    public String errorCodeParner;
    @SerializedName("errorDescriptionParner")
    @Expose
    public String errorDescriptionParner;
    @SerializedName("secureCode")
    @Expose
    public String secureCode;
    @SerializedName("directUrl")
    @Expose
    public String directUrl;
    public String checkSum;
    public String orderToken;
    /**
     * Kept as text, so a value such as "150000" is never parsed here; a caller converting it must
     * handle null and non-numeric content.
     */
    public String transAmount;
    public String description;
    public String merchantCode;
    public String chargeCustomer;
    public String transId;
    public String orderNumber;

    /**
     * Gson uses this no-argument constructor when it is present, leaving any field whose key is
     * absent as null.
     */
    public VnTripGetUrlRedirectResponse() {
    }

    /**
     * Sets only the six annotated fields; the eight unannotated ones stay null until their setters
     * run.
     */
    public VnTripGetUrlRedirectResponse(String errorCode, String errorDescription, String errorCodeParner, String errorDescriptionParner, String secureCode, String directUrl) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorCodeParner = errorCodeParner;
        this.errorDescriptionParner = errorDescriptionParner;
        this.secureCode = secureCode;
        this.directUrl = directUrl;
    }

    public String getChargeCustomer() {
        return chargeCustomer;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String getDescription() {
        return description;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCodeParner() {
        return errorCodeParner;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDescriptionParner() {
        return errorDescriptionParner;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderToken() {
        return orderToken;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransId() {
        return transId;
    }

    public void setChargeCustomer(String chargeCustomer) {
        this.chargeCustomer = chargeCustomer;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodeParner(String errorCodeParner) {
        this.errorCodeParner = errorCodeParner;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorDescriptionParner(String errorDescriptionParner) {
        this.errorDescriptionParner = errorDescriptionParner;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderToken(String orderToken) {
        this.orderToken = orderToken;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

}
