/*
 * Wraps a Gson-decoded reply. ERRCODE and ERRDES carry the status text, DATA holds the list of
 * PricePolicy records, and SECURECODE holds an accompanying string, all kept as received.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PricePolicyResponse implements Serializable {

    @Expose @SerializedName("ERRCODE")
    public String errCode;
    @Expose @SerializedName("ERRDES")
    public String errDes;
    /**
     * Null when the reply has no DATA key. Gson fills a JSON array into an ArrayList, and an empty
     * array gives an empty list.
     */
    @Expose @SerializedName("DATA")
    public List<PricePolicy> pricePolicyList;
    @Expose @SerializedName("SECURECODE")
    public String secureCode;

    public String getErrCode() {
        return errCode;
    }

    public String getErrDes() {
        return errDes;
    }

    public List<PricePolicy> getPricePolicyList() {
        return pricePolicyList;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrDes(String errDes) {
        this.errDes = errDes;
    }

    public void setPricePolicyList(List<PricePolicy> pricePolicyList) {
        this.pricePolicyList = pricePolicyList;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
