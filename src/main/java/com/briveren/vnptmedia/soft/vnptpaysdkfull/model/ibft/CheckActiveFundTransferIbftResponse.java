package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

/**
 * Reply of checkActiveFundTransferIbft; data is null when the check fails.
 */
public class CheckActiveFundTransferIbftResponse implements Serializable {
    public CheckActiveFundTransferIbftData data;
    public String errorCode, errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
