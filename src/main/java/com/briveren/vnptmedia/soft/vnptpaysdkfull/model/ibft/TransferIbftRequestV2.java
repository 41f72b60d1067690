/*
 * Holds the fields of one interbank transfer request: the sender's wallet and identity, the
 * receiving account and bank, the amount and content, an OTP pair, and the request id, date and
 * secure code. The sixteen-argument constructor fills every field except sendWalletAccountType.
 * That field stays 0 until setSendWalletAccountType is called. The class implements Serializable
 * and has no behaviour beyond storing and returning values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

public class TransferIbftRequestV2 implements Serializable {
    public String requestDate;
    public String requestId;
    public String receiveAcc;
    public String receiveBankCode;
    public String receiveType;
    public String receiveName;
    public String transferContent;
    public String otpId;
    public String otpValue;
    public String receiveBankName;
    public String secureCode;
    public String sendName;
    public String sendPhoneNumber;
    /**
     * This is not a constructor parameter, so it starts at 0. Callers that need another account
     * type must call the setter after construction.
     */
    public int sendWalletAccountType;
    public long sendWalletId;
    /**
     * The amount is a whole-number long here, but ValidateTransferRequest carries amounts as
     * Strings, so moving a value between the two needs an explicit conversion.
     */
    public long transferAmount;
    /**
     * sendWalletUserId and sendPhoneNumber have no getter or setter. Because the fields are
     * public, code reads and writes them directly.
     */
    public long sendWalletUserId;

    /**
     * Arguments are positional and do not follow the field order. sendWalletId comes sixth,
     * between receiveType and sendName, and transferAmount comes tenth, after transferContent.
     * Many neighbouring parameters are Strings, so swapping two of them, such as otpId and
     * otpValue, still compiles and stores the wrong values.
     */
    public TransferIbftRequestV2(String requestDate, String requestId, String receiveAcc, String receiveBankCode, String receiveType, long sendWalletId, String sendName, String receiveName, String transferContent, long transferAmount, String otpId, String otpValue, String receiveBankName, String secureCode, long sendWalletUserId, String sendPhoneNumber) {
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.receiveAcc = receiveAcc;
        this.receiveBankCode = receiveBankCode;
        this.receiveType = receiveType;
        this.sendWalletId = sendWalletId;
        this.sendName = sendName;
        this.receiveName = receiveName;
        this.transferContent = transferContent;
        this.transferAmount = transferAmount;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.receiveBankName = receiveBankName;
        this.secureCode = secureCode;
        this.sendWalletUserId = sendWalletUserId;
        this.sendPhoneNumber = sendPhoneNumber;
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

    /**
     * For any instance built by the constructor, this returns 0 until setSendWalletAccountType has
     * run.
     */
    public int getSendWalletAccountType() {
        return sendWalletAccountType;
    }

    public long getSendWalletId() {
        return sendWalletId;
    }

    public long getTransferAmount() {
        return transferAmount;
    }

    public String getTransferContent() {
        return transferContent;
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

    public void setSendWalletAccountType(int sendWalletAccountType) {
        this.sendWalletAccountType = sendWalletAccountType;
    }

    public void setSendWalletId(long sendWalletId) {
        this.sendWalletId = sendWalletId;
    }

    public void setTransferAmount(long transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferContent(String transferContent) {
        this.transferContent = transferContent;
    }
}
