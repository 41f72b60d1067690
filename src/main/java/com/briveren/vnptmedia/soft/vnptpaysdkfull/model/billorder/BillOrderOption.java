/*
 * Gson-mapped envelope holding a BillOrderOptionChild under "datas" plus errorCode and
 * errorDescription strings. Every field carries @Expose, so all three are kept even when Gson is
 * built to skip fields without that annotation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billorder;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillOrderOption implements Serializable {
    @Expose
    @SerializedName("datas")
    public BillOrderOptionChild datas;

    /**
     * Kept as text, so a numeric code in the JSON is read into this field as a string.
     */
    @Expose
    @SerializedName("errorCode")
    public String errorCode;

    @Expose
    @SerializedName("errorDescription")
    public String errorDescription;

    /**
     * Null when the JSON has no "datas" value or it is null, so callers check it before reading
     * the child.
     */
    public BillOrderOptionChild getDatas() {
        return datas;
    }

    public void setDatas(BillOrderOptionChild datas) {
        this.datas = datas;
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
}
