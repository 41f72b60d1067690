package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Creation reply that does not extend BaseResponse and carries its own errorCode and
 * errorDescription. Serializable with no declared serialVersionUID, so field changes alter its
 * serialized form.
 */
public class CreateTransactionResponse implements Serializable {
    @Expose
    @SerializedName("availableBalance")
    public String availableBalance;
    @Expose
    @SerializedName("serviceCode")
    public String serviceCode;
    @Expose
    @SerializedName("serviceProviderCode")
    public String serviceProviderCode;
    @Expose
    @SerializedName("data")
    public String data;
    /**
     * All money values are strings; this class never derives finalAmount from fee, feePercent,
     * feeFixedValue or discountAmount, it only holds what is set.
     */
    @Expose
    @SerializedName("discountAmount")
    public String discountAmount;
    @Expose
    @SerializedName("errorCode")
    public String errorCode;
    @Expose
    @SerializedName("errorDescription")
    public String errorDescription;
    @Expose
    @SerializedName("fee")
    public String fee;
    @Expose
    @SerializedName("feeFixedValue")
    public String feeFixedValue;
    @Expose
    @SerializedName("feePercent")
    public String feePercent;
    @Expose
    @SerializedName("finalAmount")
    public String finalAmount;
    /**
     * Primitive int: an absent key leaves 0, which cannot be told apart from a real 0, and a JSON
     * number outside int range cannot be read into it. Other classes here hold this id as String
     * or Long.
     */
    @Expose
    @SerializedName("merchantOrderId")
    public int merchantOrderId;
    @Expose
    @SerializedName("tokenRefresh")
    public String tokenRefresh;
    @Expose
    @SerializedName("transactionId")
    public String transactionId;

    /**
     * constructor
     *
     * @param errorCode
     * @param errorDescription
     * @param tokenRefresh
     * @param discountAmount
     * @param fee
     * @param feePercent
     * @param feeFixedValue
     * @param finalAmount
     * @param data
     * @param merchantOrderId
     * @param transactionId
     */
    public CreateTransactionResponse(String errorCode, String errorDescription, String tokenRefresh, String discountAmount, String fee, String feePercent, String feeFixedValue, String finalAmount, String data, int merchantOrderId, String transactionId) {
        // The constructor does not take availableBalance, serviceCode or serviceProviderCode; they
        // stay null unless their setters are used.
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.tokenRefresh = tokenRefresh;
        this.discountAmount = discountAmount;
        this.fee = fee;
        this.feePercent = feePercent;
        this.feeFixedValue = feeFixedValue;
        this.finalAmount = finalAmount;
        this.data = data;
        this.merchantOrderId = merchantOrderId;
        this.transactionId = transactionId;
    }

    /**
     * No-arg constructor so a mapper can create an empty instance and fill fields one by one.
     */
    public CreateTransactionResponse() {
    }

    /**
     * @return The availableBalance
     */
    public String getAvailableBalance() {
        return availableBalance;
    }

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
     * @return The errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @return The errorDescription
     */
    public String getErrorDescription() {
        return errorDescription;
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
    public int getMerchantOrderId() {
        return merchantOrderId;
    }

    /**
     * @return The serviceCode
     */
    public String getServiceCode() {
        return serviceCode;
    }

    /**
     * @return The serviceProviderCode
     */
    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    /**
     * @return The tokenRefresh
     */
    public String getTokenRefresh() {
        return tokenRefresh;
    }

    /**
     * @return The transactionId
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * @param availableBalance The availableBalance
     */
    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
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
     * @param errorCode The errorCode
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @param errorDescription The errorDescription
     */
    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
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
    public void setMerchantOrderId(int merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    /**
     * @param serviceCode The serviceCode
     */
    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * @param serviceProviderCode The serviceProviderCode
     */
    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    /**
     * @param tokenRefresh The tokenRefresh
     */
    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    /**
     * @param transactionId The transactionId
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
