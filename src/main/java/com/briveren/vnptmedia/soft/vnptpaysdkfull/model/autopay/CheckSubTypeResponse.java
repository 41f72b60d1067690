package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

/**
 * Reply of the subscriber-type check before an automatic top-up is registered. data.subType "0"
 * lets the registration go on; other values are refused.
 */
public class CheckSubTypeResponse implements Serializable {
    public String errorCode;
    public String errorDescription;
    public Data data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public String subType;

        public String getSubType() {
            return subType;
        }
    }
}
