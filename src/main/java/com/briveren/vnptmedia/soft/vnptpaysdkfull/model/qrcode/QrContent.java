/*
 * Holds the fields of a QR payment code as plain strings, each reachable through a public field
 * and a matching getter and setter. Nothing here parses, validates or formats the values. Callers
 * fill an instance field by field and read it back the same way. No field is derived from another,
 * so amount, crc and the merchant values stay exactly as the caller set them. Because the class is
 * Serializable, a whole instance can be passed wherever Java serialization is used.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode;

import java.io.Serializable;

public class QrContent implements Serializable {
    /**
     * Every field starts as an empty string rather than null, so a getter called before any setter
     * returns "" and string methods work without a null check. That holds only until a setter is
     * handed null, since no setter filters its argument. The fields are public, so direct
     * assignment skips the setters with the same effect.
     */
    public String version ="",
            method="",
            merchant ="",
            merchantValue="",
            currency="",
            contry="",
            merchantName="",
            merchantPlace="",
            province="",
            postalCode="",
            moreInfo="",
            crc="",
            type="",
            merchantCode="",
            customerId="",
            productName="",
            amount="",
            qrCode="",
            terminalId=""
            ;

    public String getAmount() {
        return amount;
    }

    public String getContry() {
        return contry;
    }

    public String getCrc() {
        return crc;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPlace() {
        return merchantPlace;
    }

    public String getMerchantValue() {
        return merchantValue;
    }

    public String getMethod() {
        return method;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProvince() {
        return province;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Stores the amount exactly as given. It is kept as text, so any numeric check or formatting
     * must happen before this call or after reading the value back.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setContry(String contry) {
        this.contry = contry;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantPlace(String merchantPlace) {
        this.merchantPlace = merchantPlace;
    }

    public void setMerchantValue(String merchantValue) {
        this.merchantValue = merchantValue;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
