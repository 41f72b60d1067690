/*
 * Builds a check request from the shared QrBaseRequest fields plus a pay type and a voucher code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckQrCodeRequest extends QrBaseRequest implements Serializable {
    public String payType;
    public String voucherCode;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public CheckQrCodeRequest(String clientId, ArrayList<QrItem> item, String payType, String voucherCode, String mobile, String debitAmount) {
        // The base constructor runs first and stores clientId, item, mobile and debitAmount;
        // signature is left null until setSignature is called.
        super(clientId, item, mobile, debitAmount);
        this.payType = payType;
        this.voucherCode = voucherCode;
    }
}
