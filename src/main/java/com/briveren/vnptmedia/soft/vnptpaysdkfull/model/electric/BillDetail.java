/*
 * Holds one billing period from an inquiry reply: its amount, id and month as strings, plus a list
 * of BillSupDetail sub-items read from the JSON key moreDetails. Gson fills the annotated fields
 * from JSON. additionInfo and moneyPay carry no annotations, so a Gson instance that skips fields
 * without @Expose leaves them at null and 0. Public fields and the getter and setter pairs reach
 * the same state.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillDetail implements Serializable {

    @Expose
    @SerializedName("periodAmount")
    public String periodAmount;
    @Expose
    @SerializedName("periodId")
    public String periodId;
    @Expose
    @SerializedName("periodMonth")
    public String periodMonth;


    /**
     * The Java name moreDetail differs from the JSON key moreDetails, and the accessors follow the
     * Java name. A reply without the key leaves this list null, not empty.
     */
    @Expose
    @SerializedName("moreDetails")
    public List<BillSupDetail> moreDetail;

    public String additionInfo;

    /**
     * Unlike the string amounts above, this is an int. It stays 0 until set.
     */
    public int moneyPay;

    public String getAdditionInfo() {
        return additionInfo;
    }

    public int getMoneyPay() {
        return moneyPay;
    }

    public List<BillSupDetail> getMoreDetail() {
        return moreDetail;
    }

    public String getPeriodAmount() {
        return periodAmount;
    }

    public String getPeriodId() {
        return periodId;
    }

    public String getPeriodMonth() {
        return periodMonth;
    }

    public void setAdditionInfo(String additionInfo) {
        this.additionInfo = additionInfo;
    }

    public void setMoneyPay(int moneyPay) {
        this.moneyPay = moneyPay;
    }

    public void setMoreDetail(List<BillSupDetail> moreDetail) {
        this.moreDetail = moreDetail;
    }

    public void setPeriodAmount(String periodAmount) {
        this.periodAmount = periodAmount;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public void setPeriodMonth(String periodMonth) {
        this.periodMonth = periodMonth;
    }
}
