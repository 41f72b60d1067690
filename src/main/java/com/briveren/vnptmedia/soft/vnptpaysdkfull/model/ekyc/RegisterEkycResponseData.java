/*
 * Holds the payload of a registration reply: a transaction id and three telviRen values, each a
 * string mapped from its JSON key by Gson and read or written through plain getters and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Serializable so it can travel inside RegisterEkycResponse under Java serialization; all four
 * fields are String, which is itself serializable.
 */
public class RegisterEkycResponseData implements Serializable {
    @Expose
    @SerializedName("transactionId")
    public String transactionId;
    /**
     * Any of these is null when its key is missing from the JSON.
     */
    @Expose
    @SerializedName("telviRenTokenId")
    public String telviRenTokenId;
    @Expose
    @SerializedName("telviRenTokenKey")
    public String telviRenTokenKey;
    @Expose
    @SerializedName("telviRenApiAccessKey")
    public String telviRenApiAccessKey;

    public String getTransactionId() {
        return transactionId;
    }

    public String getTelviRenApiAccessKey() {
        return telviRenApiAccessKey;
    }

    public String getTelviRenTokenId() {
        return telviRenTokenId;
    }

    public String getTelviRenTokenKey() {
        return telviRenTokenKey;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTelviRenApiAccessKey(String telviRenApiAccessKey) {
        this.telviRenApiAccessKey = telviRenApiAccessKey;
    }

    public void setTelviRenTokenId(String telviRenTokenId) {
        this.telviRenTokenId = telviRenTokenId;
    }

    public void setTelviRenTokenKey(String telviRenTokenKey) {
        this.telviRenTokenKey = telviRenTokenKey;
    }
}
