/*
 * Holds the reply to an order-status notification in seven string fields. Each field is mapped by
 * @SerializedName and @Expose to a JSON key of the same name, so every field survives even an
 * @Expose-only Gson. It is filled by Gson through the no-argument constructor, or by the
 * seven-argument constructor and setters, and read through the getters or the public fields. No
 * field is checked or converted, and keys absent from the JSON leave their fields null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class shape; changing the
 * field set breaks reading earlier serialized copies.
 */
public class VnTripNotifyOrderStatusResponse implements Serializable {

    @SerializedName("errorCode")
    @Expose
    public String errorCode;
    @SerializedName("errorDescription")
    @Expose
    public String errorDescription;
    /**
     * The "Parner" spelling is part of the bound key and must match the JSON exactly for these two
     * fields to fill.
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
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("vpTransId")
    @Expose
    public String vpTransId;

    public VnTripNotifyOrderStatusResponse() {
    }

    /**
     * Parameters follow the field order and are all Strings, so misplaced arguments are not caught
     * at compile time.
     */
    public VnTripNotifyOrderStatusResponse(String errorCode, String errorDescription, String errorCodeParner, String errorDescriptionParner, String secureCode, String status, String vpTransId) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorCodeParner = errorCodeParner;
        this.errorDescriptionParner = errorDescriptionParner;
        this.secureCode = secureCode;
        this.status = status;
        this.vpTransId = vpTransId;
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

    public String getSecureCode() {
        return secureCode;
    }

    public String getStatus() {
        return status;
    }

    public String getVpTransId() {
        return vpTransId;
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

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVpTransId(String vpTransId) {
        this.vpTransId = vpTransId;
    }

}
