/*
 * Envelope for the unlink reply: an error code and description, a requestId and a LanriTiaData
 * payload, set through the four-argument constructor or setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia;

/**
 * This class is not Serializable either, and it has no tokenRefresh field, unlike the link and
 * check-phone responses. Its data reuses LanriTiaData.
 */
public class UnlinkSDKResponse {
    public String requestId;
    public String errorCode;
    public String errorDescription;
    public LanriTiaData data;

    /**
     * Takes four arguments with requestId last. Code adapted from a LanriTiaResponse call must
     * drop the tokenRefresh argument rather than shift the others.
     */
    public UnlinkSDKResponse(String errorCode, String errorDescription, LanriTiaData data, String requestId) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.data = data;
        this.requestId = requestId;
    }

    /**
     * Returns the same LanriTiaData type used by linking, so any of its fields may be null here.
     */
    public LanriTiaData getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setData(LanriTiaData data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
