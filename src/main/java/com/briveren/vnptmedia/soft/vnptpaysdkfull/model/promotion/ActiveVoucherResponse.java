package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

/**
 * Reply of the voucher activation call: an error code ("00" when the voucher was activated) and
 * its description.
 */
public class ActiveVoucherResponse implements Serializable {
    public String errorCode;
    public String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
