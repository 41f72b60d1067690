/*
 * Holds one record as flat string fields plus a nested PtiDataChild in data, which leads on to
 * PtiDataProduct and then PtiDataChildProduct. Every class in that chain implements Serializable,
 * so the whole tree goes through Java serialization together.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pti;

import java.io.Serializable;

public class PtiData implements Serializable {

    public String merchant_code;
    /**
     * The amount, codes and checksum are all kept as strings, so no parsing, rounding or range
     * check happens here; callers convert them as needed.
     */
    public String trans_amount;
    public String billcode;
    public String error_code;
    public String check_sum;
    public String order_id;
    /**
     * May be null; getData returns it unchanged, so callers must check it before reaching the
     * product.
     */
    public PtiDataChild data;

    public String getBillcode() {
        return billcode;
    }

    public void setBillcode(String billcode) {
        this.billcode = billcode;
    }

    public String getMerchant_code() {
        return merchant_code;
    }

    public void setMerchant_code(String merchant_code) {
        this.merchant_code = merchant_code;
    }

    public String getTrans_amount() {
        return trans_amount;
    }

    public void setTrans_amount(String trans_amount) {
        this.trans_amount = trans_amount;
    }

    public PtiDataChild getData() {
        return data;
    }

    public void setData(PtiDataChild data) {
        this.data = data;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getCheck_sum() {
        return check_sum;
    }

    public void setCheck_sum(String check_sum) {
        this.check_sum = check_sum;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
