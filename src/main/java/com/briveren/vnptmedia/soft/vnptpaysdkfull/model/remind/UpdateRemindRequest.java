/*
 * Request body for changing whether an entry is reminded by email and in the app, identified by
 * inquire and wallet ids and carried with a caller-supplied secure code. Every field is public,
 * marked @Expose and mapped by @SerializedName to a JSON key equal to its field name, so Gson
 * keeps them all even when it skips unexposed fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateRemindRequest implements Serializable {
    @Expose
    @SerializedName("inquireId")
    public String inquireId;
    @Expose
    @SerializedName("walletId")
    public String walletId;
    /**
     * Both reminder flags are stored as strings, not booleans, so their exact text passes to the
     * server unchanged.
     */
    @Expose
    @SerializedName("isRemindEmail")
    public String isRemindEmail;
    @Expose
    @SerializedName("isRemindApp")
    public String isRemindApp;
    /**
     * Nothing here computes the code; whoever builds the request must supply it already hashed.
     */
    @Expose
    @SerializedName("secureCode")
    public String secureCode;

    /**
     * The argument order matters because all five parameters are strings: inquireId, walletId,
     * email flag, app flag, then secureCode.
     */
    public UpdateRemindRequest(String inquireId,  String walletId, String isRemindEmail, String isRemindApp, String secureCode) {
        this.inquireId = inquireId;

        this.walletId = walletId;
        this.isRemindEmail = isRemindEmail;
        this.isRemindApp = isRemindApp;
        this.secureCode = secureCode;
    }

    public String getInquireId() {
        return inquireId;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getIsRemindEmail() {
        return isRemindEmail;
    }

    public void setIsRemindEmail(String isRemindEmail) {
        this.isRemindEmail = isRemindEmail;
    }

    public String getIsRemindApp() {
        return isRemindApp;
    }

    public void setIsRemindApp(String isRemindApp) {
        this.isRemindApp = isRemindApp;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
