/*
 * Describes one sub-item inside a BillDetail's moreDetails list: an amount, a bill code, a bill id
 * and a title. Each field's @SerializedName matches its Java name, so Gson maps all four both
 * ways. It implements Serializable, so a BillDetail holding a list of these can be serialized too.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillSupDetail implements Serializable {

    /**
     * The amount is kept as text exactly as sent, so any sum or comparison needs a parse by the
     * caller.
     */
    @Expose
    @SerializedName("amount")
    public String amount;
    @Expose
    @SerializedName("billCode")
    public String billCode;
    @Expose
    @SerializedName("billId")
    public String billId;
    @Expose
    @SerializedName("title")
    public String title;

    public String getAmount() {
        return amount;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getBillId() {
        return billId;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
