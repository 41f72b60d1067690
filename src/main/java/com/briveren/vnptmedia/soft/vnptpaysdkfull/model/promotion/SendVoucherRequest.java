/*
 * Collects the parameters for sending a voucher to a receiver's phone. With no constructor of its
 * own, every field starts null and must be filled through the setters or the public fields before
 * use. All nine values, the ids included, are Strings, and nothing here checks that any are
 * present or well formed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class SendVoucherRequest implements Serializable {

    public String phoneReceiver;
    public String voucherConfigId;
    /**
     * A String here, whereas MyVoucherDetail holds voucherConfigDetailId as an int, so a value
     * taken from there must be converted, for example 12 to "12" with String.valueOf.
     */
    public String voucherConfigDetailId;
    public String voucherId;
    public String walletIdSender;
    public String walletUserIdSender;
    public String action;
    /**
     * Held as an ordinary non-transient String, so Java serialization writes it out with the other
     * fields and any stored copy of the serialized object contains it.
     */
    public String secureCode;
    public String typeDuration;

    public String getAction() {
        return action;
    }

    public String getPhoneReceiver() {
        return phoneReceiver;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTypeDuration() {
        return typeDuration;
    }

    public String getVoucherConfigDetailId() {
        return voucherConfigDetailId;
    }

    public String getVoucherConfigId() {
        return voucherConfigId;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public String getWalletIdSender() {
        return walletIdSender;
    }

    public String getWalletUserIdSender() {
        return walletUserIdSender;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setPhoneReceiver(String phoneReceiver) {
        this.phoneReceiver = phoneReceiver;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTypeDuration(String typeDuration) {
        this.typeDuration = typeDuration;
    }

    public void setVoucherConfigDetailId(String voucherConfigDetailId) {
        this.voucherConfigDetailId = voucherConfigDetailId;
    }

    public void setVoucherConfigId(String voucherConfigId) {
        this.voucherConfigId = voucherConfigId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public void setWalletIdSender(String walletIdSender) {
        this.walletIdSender = walletIdSender;
    }

    public void setWalletUserIdSender(String walletUserIdSender) {
        this.walletUserIdSender = walletUserIdSender;
    }
}
