package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;
import java.util.List;

/**
 * The auto-pay packages (autopay/v_1_0_0/getListPackage): errorCode "00" on success, data.listApPackage the packages.
 */
public class ListPackageResponse implements Serializable {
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
        public List<ApPackage> listApPackage;

        public List<ApPackage> getListApPackage() {
            return listApPackage;
        }
    }
}
