/*
 * Holds one payment history record as a plain serializable bundle of values, with every field
 * public and also exposed through a matching getter and setter. Nothing here parses, validates or
 * derives data: each setter stores its argument as given and each getter returns the stored
 * reference, so callers can use either the accessors or the fields directly with the same effect.
 * Apart from the boolean paymentAction, every value is kept as a String, so numbers, dates and
 * nested details pass through in whatever text form the caller supplied.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure;
 * adding, removing or retyping a field changes it, and streams written with the old shape will
 * then fail to deserialize.
 */
public class TransactionHistoryPayment implements Serializable {
    /**
     * Every String field starts as null until it is set, and no method here substitutes a default,
     * so readers must handle null for any field that was never filled.
     */
    public String transactionId;

    public String serviceId;

    public String serviceProviderId;

    public String userId;

    public String walletId;

    public String walletAccountType;

    public String serviceName;

    /**
     * Amount, fee, promotionValue, billAmount and discount are text, not numbers, so no arithmetic
     * or rounding happens in this class; a value such as "10000" stays exactly that string, and
     * any sum or comparison must parse it first.
     */
    public String amount;

    public String currencyCode;

    public String fee;

    public String promotionValue;

    public String billAmount;

    public String status;

    public String createDate;

    public String lastUpdate;

    public String platform;

    public String paymentType;

    public String channelId;

    public String bankCode;

    public String discount;

    public String discountId;

    public String additionalInfo;

    public String phoneNumber;

    /**
     * As a primitive boolean it defaults to false and cannot express an unset state the way the
     * null String fields can.
     */
    public boolean paymentAction;

    /**
     * Stored as one opaque String, like listGiftCard and historyDetail; any structure inside it is
     * not interpreted here.
     */
    public String transactionDetail;

    /**
     * Kept separately from transactionId; this class never links the two or checks one against the
     * other.
     */
    public String id;

    public String retry;

    public String listGiftCard;

    public String historyDetail;

    public String getTransactionId() {
        return transactionId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletAccountType() {
        return walletAccountType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getFee() {
        return fee;
    }

    public String getPromotionValue() {
        return promotionValue;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountId() {
        return discountId;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, following JavaBeans naming for
     * boolean properties.
     */
    public boolean isPaymentAction() {
        return paymentAction;
    }

    public String getTransactionDetail() {
        return transactionDetail;
    }

    public String getId() {
        return id;
    }

    public String getRetry() {
        return retry;
    }

    public String getListGiftCard() {
        return listGiftCard;
    }

    public String getHistoryDetail() {
        return historyDetail;
    }

    /**
     * Setters perform no checks, so null, empty or repeated values are accepted and simply
     * overwrite the previous value.
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletAccountType(String walletAccountType) {
        this.walletAccountType = walletAccountType;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setPromotionValue(String promotionValue) {
        this.promotionValue = promotionValue;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPaymentAction(boolean paymentAction) {
        this.paymentAction = paymentAction;
    }

    public void setTransactionDetail(String transactionDetail) {
        this.transactionDetail = transactionDetail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRetry(String retry) {
        this.retry = retry;
    }

    public void setListGiftCard(String listGiftCard) {
        this.listGiftCard = listGiftCard;
    }

    public void setHistoryDetail(String historyDetail) {
        this.historyDetail = historyDetail;
    }
}
