package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

/**
 * Reply of an IBFT transfer.
 */
public class TransferIbftResponse implements Serializable {
    public TransferIbftResponseData data;
    public String errorCode, errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
