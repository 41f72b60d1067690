/*
 * Request body for the second version of the IBFT receiver-information check, carrying only the
 * receiver's account, bank code and type plus requestDate, requestId and secureCode. With no
 * declared constructor, it starts with every field null and is filled through the setters or the
 * public fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

public class CheckInforTransferIbftRequestV2 implements Serializable {
    /**
     * Unlike the transfer-check requests, it has no sender wallet or amount fields; only the
     * receiving side is carried.
     */
    public String receiveAcc;
    public String receiveBankCode;
    public String receiveType;
    public String requestDate;
    public String requestId;
    public String secureCode;

    public String getReceiveAcc() {
        return receiveAcc;
    }

    public String getReceiveBankCode() {
        return receiveBankCode;
    }

    public String getReceiveType() {
        return receiveType;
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

    public void setReceiveAcc(String receiveAcc) {
        this.receiveAcc = receiveAcc;
    }

    public void setReceiveBankCode(String receiveBankCode) {
        this.receiveBankCode = receiveBankCode;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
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
