package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi;

import java.io.Serializable;

/** Answer of common/getUrl: error code/description and, on "00", a JSON string (UrlResponseData). */
public class UrlResponse implements Serializable {
    public String errorCode;
    public String errorDescription;
    public String data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getData() {
        return data;
    }
}
