/*
 * Request body for checking an IBFT fund transfer. It holds the bank id, the receiver's account
 * and bank code, the sender's wallet and phone details, and the amount and message, together with
 * the requestDate, requestId and secureCode carried by every request class in this package. It has
 * only the implicit no-argument constructor, so callers build it empty and fill it through the
 * setters or the public fields, which share the same storage. Unlike
 * CheckActiveFundTransferIbftRequestV2, it carries bankId.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

public class CheckActiveFundTransferIbftRequest implements Serializable {
    /**
     * Stays 0 until set, since nothing is assigned on construction.
     */
    public long bankId;
    /**
     * Has no getter or setter in this class, unlike the V2 request, so it is read and written only
     * as a public field.
     */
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
    /**
     * Kept as a whole number in a long, so no fractional amount can be set here.
     */
    public long transferAmount;
    public String transferContent;

    public long getBankId() {
        return bankId;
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

    public void setBankId(long bankId) {
        this.bankId = bankId;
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
