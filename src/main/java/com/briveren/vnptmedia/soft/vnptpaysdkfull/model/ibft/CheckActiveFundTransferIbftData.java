package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

/**
 * Data of the IBFT check reply: the receiver as the bank knows it and the transfer fee.
 */
public class CheckActiveFundTransferIbftData implements Serializable {
    public String receiveFullName;
    public String receiveBankName;
    public String receiveBankCode;
    public long feeAmount;

    public String getReceiveFullName() {
        return receiveFullName;
    }

    public String getReceiveBankName() {
        return receiveBankName;
    }

    public String getReceiveBankCode() {
        return receiveBankCode;
    }
}
