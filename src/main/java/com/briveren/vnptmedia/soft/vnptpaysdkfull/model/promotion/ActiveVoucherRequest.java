/*
 * Carries an int voucher id and a String user wallet id as one Serializable value; each getter
 * returns its field and each setter overwrites it with no checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class ActiveVoucherRequest implements Serializable{
    public String userWalletId;
    public int voucherId;

    /**
     * Takes the voucher id first, the reverse of the field order; because one is an int and the
     * other a String, a swapped call does not compile.
     */
    public ActiveVoucherRequest(int voucherId, String userWalletId){
        this.voucherId = voucherId;
        this.userWalletId = userWalletId;
    }

    public String getUserWalletId() {
        return userWalletId;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public void setUserWalletId(String userWalletId) {
        this.userWalletId = userWalletId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }
}
