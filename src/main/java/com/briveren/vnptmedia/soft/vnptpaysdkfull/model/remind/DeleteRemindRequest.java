/*
 * Builds the Gson request body for deleting a reminder, carrying walletId, inquireId and
 * secureCode under the same JSON names. Two constructors cover calls with and without a wallet id,
 * and the setters let any field change after construction.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteRemindRequest implements Serializable {

    @Expose
    @SerializedName("walletId")
    public String walletId;

    @Expose
    @SerializedName("inquireId")
    public String inquireId;
    @Expose
    @SerializedName("secureCode")
    public String secureCode;

    public DeleteRemindRequest(String walletId, String inquireId, String secureCode) {
        this.walletId = walletId;
        this.inquireId = inquireId;
        this.secureCode = secureCode;
    }

    /**
     * Leaves walletId null. With Gson's default settings null fields are not written, so the JSON
     * then holds only inquireId and secureCode.
     */
    public DeleteRemindRequest(String inquireId, String secureCode) {
        this.inquireId = inquireId;
        this.secureCode = secureCode;
    }

    public String getInquireId() {
        return inquireId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
