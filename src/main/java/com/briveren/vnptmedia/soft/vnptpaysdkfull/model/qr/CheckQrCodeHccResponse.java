package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;

import p.o.d.c0.a;
import p.o.d.c0.c;

/**
 * Every field is a string, totalAmount and promotionValue included, so any arithmetic needs
 * parsing by the caller. Fields that are never set stay null.
 */
public class CheckQrCodeHccResponse implements Serializable {
    @a
    @c("addtionalData")
    public String addtionalData;
    @a
    @c("collectionProviderCode")
    public String collectionProviderCode;
    @a
    @c("collectionServiceCode")
    public String collectionServiceCode;
    @a
    @c("customerAddress")
    public String customerAddress;
    @a
    @c("customerName")
    public String customerName;
    @a
    @c("errorCode")
    public String errorCode;
    @a
    @c("errorDescription")
    public String errorDescription;
    @a
    @c("inquireId")
    public String inquireId;
    @a
    @c("merchantCode")
    public String merchantCode;
    @a
    @c("promotionValue")
    public String promotionValue;
    @a
    @c("providerCode")
    public String providerCode;
    @a
    @c("serviceCode")
    public String serviceCode;
    @a
    @c("terminalId")
    public String terminalId;
    /**
     * tokenRefresh has the same name and type as the field in FeeResult.
     */
    @a
    @c("tokenRefresh")
    public String tokenRefresh;
    @a
    @c("totalAmount")
    public String totalAmount;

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
