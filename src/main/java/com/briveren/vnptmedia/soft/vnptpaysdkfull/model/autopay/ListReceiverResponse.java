package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;
import java.util.List;

/**
 * The auto-pay registrations of a wallet: errorCode "00" on success, data the registrations.
 */
public class ListReceiverResponse implements Serializable {
    public String errorCode;
    public String errorDescription;
    public List<ReceiverData> data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<ReceiverData> getData() {
        return data;
    }
}
