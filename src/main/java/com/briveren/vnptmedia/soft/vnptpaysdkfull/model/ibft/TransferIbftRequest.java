/*
 * Request body for carrying out an IBFT transfer. It holds everything
 * CheckActiveFundTransferIbftRequest holds except bankCodeRecent, and adds the OTP id and value,
 * the receiver's bank name and name, and the sender's name. It has only the implicit no-argument
 * constructor and a getter and setter for each of its eighteen fields, so callers fill it step by
 * step. Any field never set stays null, or 0 for the numeric ones.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

public class TransferIbftRequest implements Serializable {
    /**
     * Present here and in the first check request, but not in the V2 check request.
     */
    public long bankId;
    /**
     * otpId and otpValue have no counterpart in either transfer-check request, so a check
     * request's values cannot supply them.
     */
    public String otpId;
    public String otpValue;
    public String receiveAcc;
    public String receiveBankCode;
    /**
     * receiveBankName, receiveName and sendName are also new here; the check requests carry only
     * the receiver's account, bank code and type.
     */
    public String receiveBankName;
    public String receiveName;
    public String receiveType;
    public String requestDate;
    public String requestId;
    public String secureCode;
    public String sendName;
    public String sendPhoneNumber;
    /**
     * An int code, stored as given; stays 0 until setSendWalletAccountType is called.
     */
    public int sendWalletAccountType;
    public long sendWalletId;
    public long sendWalletUserId;
    /**
     * A whole number in a long, the same type as in the check requests, so a checked amount can be
     * copied over without conversion.
     */
    public long transferAmount;
    public String transferContent;

    public long getBankId() {
        return bankId;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getReceiveAcc() {
        return receiveAcc;
    }

    public String getReceiveBankCode() {
        return receiveBankCode;
    }

    public String getReceiveBankName() {
        return receiveBankName;
    }

    public String getReceiveName() {
        return receiveName;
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

    public String getSendName() {
        return sendName;
    }

    public String getSendPhoneNumber() {
        return sendPhoneNumber;
    }

    public int getSendWalletAccountType() {
        return sendWalletAccountType;
    }

    public long getSendWalletId() {
        return sendWalletId;
    }

    public long getSendWalletUserId() {
        return sendWalletUserId;
    }

    public long getTransferAmount() {
        return transferAmount;
    }

    public String getTransferContent() {
        return transferContent;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setReceiveAcc(String receiveAcc) {
        this.receiveAcc = receiveAcc;
    }

    public void setReceiveBankCode(String receiveBankCode) {
        this.receiveBankCode = receiveBankCode;
    }

    public void setReceiveBankName(String receiveBankName) {
        this.receiveBankName = receiveBankName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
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

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendPhoneNumber(String sendPhoneNumber) {
        this.sendPhoneNumber = sendPhoneNumber;
    }

    public void setSendWalletAccountType(int sendWalletAccountType) {
        this.sendWalletAccountType = sendWalletAccountType;
    }

    public void setSendWalletId(long sendWalletId) {
        this.sendWalletId = sendWalletId;
    }

    public void setSendWalletUserId(long sendWalletUserId) {
        this.sendWalletUserId = sendWalletUserId;
    }

    public void setTransferAmount(long transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferContent(String transferContent) {
        this.transferContent = transferContent;
    }

}
