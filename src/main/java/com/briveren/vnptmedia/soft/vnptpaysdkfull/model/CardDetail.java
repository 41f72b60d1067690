/*
 * Serializable card record bound by Jackson, whose @JsonProperty names let it take the same data
 * in two key styles. Upper-case keys such as PIN_CODE fill pinCode, productCode, expiredDate and
 * serial, while camel-case keys such as pinCode fill the matching fields ending in 1. A document
 * may use either style, so a reader after a value may need to check both fields of a pair.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape and it changes when
 * fields change.
 */
public class CardDetail implements Serializable {
    
    /**
     * Bound to the upper-case key; pinCode1 holds the camel-case form of the same value.
     */
    @JsonProperty(value = "PIN_CODE")
    public String pinCode;
    
    @JsonProperty(value = "pinCode")
    public String pinCode1;

    @JsonProperty(value = "PRODUCT_CODE")
    public String productCode;

    @JsonProperty(value = "productCode")
    public String productCode1;


    @JsonProperty(value = "EXPIRED_DATE" )
    public String expiredDate;

    @JsonProperty(value = "expiredDate" )
    public String expiredDate1;

    @JsonProperty(value = "SERIAL" )
    public String serial;

    @JsonProperty(value = "serial" )
    public String serial1;

    /**
     * Secure code and transaction id have one key each, upper-case and camel-case respectively,
     * with no paired field.
     */
    @JsonProperty(value = "SECURE_CODE" )
    public String secureCode;

    @JsonProperty(value = "transactionId" )
    public String transactionId;

    /**
     * The no-argument constructor lets Jackson create the object before filling its fields.
     */
    public CardDetail() {
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getExpiredDate1() {
        return expiredDate1;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getPinCode1() {
        return pinCode1;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductCode1() {
        return productCode1;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getSerial() {
        return serial;
    }

    public String getSerial1() {
        return serial1;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setExpiredDate1(String expiredDate1) {
        this.expiredDate1 = expiredDate1;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setPinCode1(String pinCode1) {
        this.pinCode1 = pinCode1;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductCode1(String productCode1) {
        this.productCode1 = productCode1;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSerial1(String serial1) {
        this.serial1 = serial1;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
