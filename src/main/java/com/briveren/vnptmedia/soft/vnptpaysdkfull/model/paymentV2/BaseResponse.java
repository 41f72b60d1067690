package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

/**
 * Common part of the payment-gateway replies (CheckTransactionStatusResponseV2, InitLocalResponseV2):
 * the result code, its text and the server's log line, read from the same JSON keys as the
 * sibling replies that carry them themselves (CheckTransactionStatusResponseV3).
 */
public class BaseResponse implements Serializable {
    public String errorCode;
    public String errorDescription;
    public String reponseLog;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getReponseLog() {
        return reponseLog;
    }
}
