/*
 * Wraps a list of GetBannerData entries together with an error code and an error description, each
 * behind a plain getter and setter. The list is null rather than empty until set, so check it
 * before iterating. setData keeps the caller's list as it is.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.banner;

import java.io.Serializable;
import java.util.List;

public class GetBannerResponse implements Serializable {
    public List<GetBannerData> data;
    public String errorCode;
    public String errorDescription;

    public List<GetBannerData> getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setData(List<GetBannerData> data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
