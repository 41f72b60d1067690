/*
 * Wraps a list of MetaData together with error fields and a tokenRefresh String as a Serializable
 * bean.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;
import java.util.List;

public class ConfigMetaDataResponse implements Serializable {

    public String errorCode;
    public String errorDescription;
    public String tokenRefresh;
    public List<MetaData> data;

    /**
     * Returns the stored list reference itself, so changes made by the caller are visible through
     * this object; it is null until set.
     */
    public List<MetaData> getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    /**
     * Stores the given list by reference without copying it.
     */
    public void setData(List<MetaData> data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
