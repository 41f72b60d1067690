/*
 * Maps a JSON object onto fifteen string fields through Gson annotations: merchant, terminal,
 * provider, service and collection codes, customer name and address, inquiry id, total and
 * promotion amounts, error code and description, a refresh token and addtionalData. Each field is
 * public and also has a getter and setter that just read or write it, so an instance is filled by
 * Gson or by hand and then read by callers. It implements Serializable and holds only strings, so
 * it can also pass through Java serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckQrCodeHccResponse implements Serializable {
    @Expose
    @SerializedName("addtionalData")
    public String addtionalData;
    @Expose
    @SerializedName("collectionProviderCode")
    public String collectionProviderCode;
    @Expose
    @SerializedName("collectionServiceCode")
    public String collectionServiceCode;
    @Expose
    @SerializedName("customerAddress")
    public String customerAddress;
    @Expose
    @SerializedName("customerName")
    public String customerName;
    /**
     * The error code and description are plain strings; nothing here tells success from failure,
     * so callers must interpret the code themselves.
     */
    @Expose
    @SerializedName("errorCode")
    public String errorCode;
    @Expose
    @SerializedName("errorDescription")
    public String errorDescription;
    @Expose
    @SerializedName("inquireId")
    public String inquireId;
    @Expose
    @SerializedName("merchantCode")
    public String merchantCode;
    /**
     * Kept as text, like totalAmount, so no precision is lost on large values; convert before any
     * arithmetic.
     */
    @Expose
    @SerializedName("promotionValue")
    public String promotionValue;
    @Expose
    @SerializedName("providerCode")
    public String providerCode;
    @Expose
    @SerializedName("serviceCode")
    public String serviceCode;
    @Expose
    @SerializedName("terminalId")
    public String terminalId;
    /**
     * Gson sets only the keys present in the JSON, so an absent tokenRefresh or any other missing
     * key leaves its field null.
     */
    @Expose
    @SerializedName("tokenRefresh")
    public String tokenRefresh;
    @Expose
    @SerializedName("totalAmount")
    public String totalAmount;

    /**
     * The accessors return fields as they are, nulls included; because the fields are public, code
     * can also bypass them and read or write directly.
     */
    public String getAddtionalData() {
        return addtionalData;
    }

    public void setAddtionalData(String addtionalData) {
        this.addtionalData = addtionalData;
    }

    public String getCollectionProviderCode() {
        return collectionProviderCode;
    }

    public void setCollectionProviderCode(String collectionProviderCode) {
        this.collectionProviderCode = collectionProviderCode;
    }

    public String getCollectionServiceCode() {
        return collectionServiceCode;
    }

    public void setCollectionServiceCode(String collectionServiceCode) {
        this.collectionServiceCode = collectionServiceCode;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getInquireId() {
        return inquireId;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getPromotionValue() {
        return promotionValue;
    }

    public void setPromotionValue(String promotionValue) {
        this.promotionValue = promotionValue;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
