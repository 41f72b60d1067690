package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

/**
 * Local-init reply on BaseResponse. Without serialized-name annotations the field names themselves
 * are the keys a reflection-based mapper matches.
 */
public class InitLocalResponseV2 extends BaseResponse implements Serializable {
    public String data;
    public String discountAmount;
    public String fee;
    public String feeFixedValue;
    public String feePercent;
    public String finalAmount;
    /**
     * Boxed Long, so an absent value is null and unboxing it to long throws NullPointerException;
     * CreateTransactionResponse holds the same id as int.
     */
    public Long merchantOrderId;
    public String transactionId;

    /**
     * @return The data
     */
    public String getData() {
        return data;
    }

    /**
     * @return The discountAmount
     */
    public String getDiscountAmount() {
        return discountAmount;
    }

    /**
     * @return The fee
     */
    public String getFee() {
        return fee;
    }

    /**
     * @return The feeFixedValue
     */
    public String getFeeFixedValue() {
        return feeFixedValue;
    }

    /**
     * @return The feePercent
     */
    public String getFeePercent() {
        return feePercent;
    }

    /**
     * @return The finalAmount
     */
    public String getFinalAmount() {
        return finalAmount;
    }

    /**
     * @return The merchantOrderId
     */
    public Long getMerchantOrderId() {
        return merchantOrderId;
    }

    /**
     * @return The transactionId
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * @param data The data
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * @param discountAmount The discountAmount
     */
    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * @param fee The fee
     */
    public void setFee(String fee) {
        this.fee = fee;
    }

    /**
     * @param feeFixedValue The feeFixedValue
     */
    public void setFeeFixedValue(String feeFixedValue) {
        this.feeFixedValue = feeFixedValue;
    }

    /**
     * @param feePercent The feePercent
     */
    public void setFeePercent(String feePercent) {
        this.feePercent = feePercent;
    }

    /**
     * @param finalAmount The finalAmount
     */
    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    /**
     * @param merchantOrderId The merchantOrderId
     */
    public void setMerchantOrderId(Long merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    /**
     * @param transactionId The transactionId
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
