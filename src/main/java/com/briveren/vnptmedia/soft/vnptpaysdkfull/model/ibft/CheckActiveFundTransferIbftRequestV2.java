/*
 * Request body for the second version of the IBFT transfer check. It drops bankId from the first
 * version and adds a getter and setter for bankCodeRecent. Its only constructor takes eleven
 * values, so Java code cannot create an empty instance and fill it in later. bankCodeRecent and
 * sendWalletAccountType are left out of that constructor and stay null and 0 until their setters
 * run.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

public class CheckActiveFundTransferIbftRequestV2 implements Serializable {
    public String bankCodeRecent;
    public String receiveAcc;
    public String receiveBankCode;
    public String receiveType;
    public String requestDate;
    public String requestId;
    public String secureCode;
    public String sendPhoneNumber;
    public int sendWalletAccountType;
    public long sendWalletId;
    public long sendWalletUserId;
    public long transferAmount;
    public String transferContent;

    /**
     * The parameter order differs from the field order; for example, transferContent comes before
     * transferAmount and sendWalletUserId before sendPhoneNumber. Neighbouring String parameters
     * such as receiveAcc, receiveBankCode and receiveType compile in any order, so callers must
     * match this signature by position.
     */
    public CheckActiveFundTransferIbftRequestV2(String requestDate, String requestId, String secureCode, String receiveAcc, String receiveBankCode, String receiveType, long sendWalletId, String transferContent, long transferAmount, long sendWalletUserId, String sendPhoneNumber) {
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.secureCode = secureCode;
        this.receiveAcc = receiveAcc;
        this.receiveBankCode = receiveBankCode;
        this.receiveType = receiveType;
        this.sendWalletId = sendWalletId;
        this.transferContent = transferContent;
        this.transferAmount = transferAmount;
        this.sendWalletUserId = sendWalletUserId;
        this.sendPhoneNumber = sendPhoneNumber;
    }

    public String getBankCodeRecent() {
        return bankCodeRecent;
    }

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

    /**
     * Apart from the public field, this is the only way to set the value, since the constructor
     * does not take it.
     */
    public void setBankCodeRecent(String bankCodeRecent) {
        this.bankCodeRecent = bankCodeRecent;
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

    public void setSendPhoneNumber(String sendPhoneNumber) {
        this.sendPhoneNumber = sendPhoneNumber;
    }

    /**
     * Must be called separately when the account type matters, because the constructor leaves it
     * at 0.
     */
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
