/*
 * Carries one card's serial, PIN code, expiry date and product code, all as strings. It is
 * Serializable, so an instance can go through Java serialization together with the other topup
 * models that hold it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import java.io.Serializable;

public class CardDetail implements Serializable{

    public String expiredDate;
    public String pinCode;
    public String productCode;
    public String serial;

    /**
     * Arguments come in the order serial, pinCode, expiredDate, productCode, which differs from
     * the order the fields are declared. All four are Strings, so swapping two still compiles but
     * stores values in the wrong fields.
     */
    public CardDetail(String serial, String pinCode, String expiredDate, String productCode) {
        this.serial = serial;
        this.pinCode = pinCode;
        this.expiredDate = expiredDate;
        this.productCode = productCode;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getSerial() {
        return serial;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
