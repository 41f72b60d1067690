/*
 * Carries a list of TopScore records together with an error code, an error description and a
 * tokenRefresh string, each behind a plain getter and setter. TopScore and its Date fields are
 * Serializable, so a filled response can go through Java serialization as long as the list's own
 * class is serializable. The list is null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;
import java.util.List;

public class CoreAppTopScoreResponse implements Serializable{
    public List<TopScore> data;
    public String errorCode;
    public String errorDescription;
    public String tokenRefresh;

    public List<TopScore> getData() {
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

    public void setData(List<TopScore> data) {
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
