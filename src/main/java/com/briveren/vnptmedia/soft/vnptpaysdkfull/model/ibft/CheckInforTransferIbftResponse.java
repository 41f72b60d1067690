package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

/**
 * Reply of queryInfoFundTransferIbft: the receiving account's holder and bank; data is null when
 * the query fails.
 */
public class CheckInforTransferIbftResponse implements Serializable {
    public CheckInforTransferIbftData data;
    public String errorCode, errorDescription;

    public CheckInforTransferIbftData getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
