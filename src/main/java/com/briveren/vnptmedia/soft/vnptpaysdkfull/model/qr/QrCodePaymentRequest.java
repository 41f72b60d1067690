/*
 * Extends QrBaseRequest with payment fields: promotionCode, rate, orderCode, accountNo, userName,
 * addtionalData, clientTrace, realAmount, messageType, payDate, respDesc and respCode. It inherits
 * Serializable from QrBaseRequest without declaring it. The single constructor sets all twelve of
 * its own fields and passes its first four arguments to the base class. Each field also has a
 * getter and setter that read or write it with no checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.util.ArrayList;

public class QrCodePaymentRequest extends QrBaseRequest {
    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAddtionalData() {
        return addtionalData;
    }

    public void setAddtionalData(String addtionalData) {
        this.addtionalData = addtionalData;
    }

    public String getClientTrace() {
        return clientTrace;
    }

    public void setClientTrace(String clientTrace) {
        this.clientTrace = clientTrace;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    /**
     * The fields are declared after the accessors, and their order differs from the constructor's
     * parameter order.
     */
    public String promotionCode;
    public String rate;
    public String orderCode;
    public String accountNo;
    public String userName;
    public String addtionalData;
    public String clientTrace;
    /**
     * realAmount sits beside the inherited debitAmount; both are strings, and nothing here relates
     * or checks one against the other.
     */
    public String realAmount;
    public String messageType;
    public String payDate;
    public String respDesc;
    public String respCode;


    /**
     * Every parameter except item is a String, so swapping two by position still compiles; after
     * debitAmount, pass them exactly in this order: accountNo, addtionalData, realAmount,
     * promotionCode, rate, payDate, respCode, respDesc, clientTrace, messageType, userName,
     * orderCode.
     */
    public QrCodePaymentRequest(String clientId, ArrayList<QrItem> item, String mobile, String debitAmount, String accountNo, String addtionalData, String realAmount, String promotionCode, String rate, String payDate, String respCode, String respDesc, String clientTrace, String messageType, String userName, String orderCode) {
        // signature is not a parameter, so it stays null until setSignature is called.
        super(clientId, item, mobile, debitAmount);
        this.promotionCode = promotionCode;
        this.rate = rate;
        this.accountNo = accountNo;
        this.addtionalData = addtionalData;
        this.realAmount = realAmount;
        this.payDate = payDate;
        this.respCode = respCode;
        this.respDesc = respDesc;
        this.clientTrace = clientTrace;
        this.messageType = messageType;
        this.userName = userName;
        this.orderCode = orderCode;
    }
}
