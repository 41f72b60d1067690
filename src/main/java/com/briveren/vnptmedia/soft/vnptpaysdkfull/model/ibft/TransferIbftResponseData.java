package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

/**
 * Data of the IBFT transfer reply: the OTP id when a code is still to be entered, and the balance
 * after the transfer.
 */
public class TransferIbftResponseData implements Serializable {
    public String otpId;
    public String availableBalance;

    public String getOtpId() {
        return otpId;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }
}
