/*
 * Request body for fetching the IBFT bank list, carrying only requestDate, requestId and
 * secureCode.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

public class GetListBankIbftRequest implements Serializable {

    public String requestDate;
    public String requestId;
    public String secureCode;

    /**
     * The only constructor needs all three values; the setters can replace them afterwards, and
     * null arguments are stored as given.
     */
    public GetListBankIbftRequest(String requestDate, String requestId, String secureCode) {
        this.requestDate = requestDate;
        this.requestId = requestId;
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
