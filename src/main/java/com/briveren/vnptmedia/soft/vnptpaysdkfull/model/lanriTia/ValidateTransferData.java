/*
 * Holds the result of a transfer validation: transfer and fee amounts, an OTP id, a transfer id
 * and the available balance. Every value is a String, so any arithmetic, such as adding feeAmount
 * to transferAmount, requires the caller to parse the values first.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia;

import java.io.Serializable;

public class ValidateTransferData implements Serializable {
    public String transferAmount;
    public String feeAmount;
    public String otpId;
    public String transferId;
    /**
     * The available balance is kept as text exactly as received; nothing here compares it with
     * transferAmount.
     */
    public String availableBalance;

    /**
     * Takes five Strings in declaration order: transferAmount, feeAmount, otpId, transferId,
     * availableBalance. Swapping two of them compiles.
     */
    public ValidateTransferData(String transferAmount, String feeAmount, String otpId, String transferId, String availableBalance) {
        this.transferAmount = transferAmount;
        this.feeAmount = feeAmount;
        this.otpId = otpId;
        this.transferId = transferId;
        this.availableBalance = availableBalance;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }
}
