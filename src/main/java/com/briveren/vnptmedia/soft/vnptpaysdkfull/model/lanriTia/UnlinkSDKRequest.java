/*
 * Carries an unlink request made of only the common request id, date and secure code, with no
 * phone number or wallet identifier. It does not implement Serializable, unlike the other requests
 * in this package, so it cannot go through Java object serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia;

public class UnlinkSDKRequest {
    public String requestId;
    public String requestDate;
    public String secureCode;

    /**
     * All three arguments are Strings, in the order requestId, requestDate, secureCode.
     */
    public UnlinkSDKRequest(String requestId, String requestDate, String secureCode) {
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.secureCode = secureCode;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
