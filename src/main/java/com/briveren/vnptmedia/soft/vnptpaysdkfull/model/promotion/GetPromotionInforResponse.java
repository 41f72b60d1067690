/*
 * Holds a type string, an error code and description, and a nested GetPromotionInforDataResponse,
 * with a getter and setter for each. No constructor is declared, so all four fields start null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class GetPromotionInforResponse implements Serializable{
    public String type;
    public String errorCode;
    public String errorDescription;
    /**
     * Stored as given and may be null; the getter returns this same reference.
     */
    public GetPromotionInforDataResponse data;

    public GetPromotionInforDataResponse getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getType() {
        return type;
    }

    public void setData(GetPromotionInforDataResponse data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setType(String type) {
        this.type = type;
    }
}
