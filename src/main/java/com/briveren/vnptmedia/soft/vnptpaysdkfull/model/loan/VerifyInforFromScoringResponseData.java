/*
 * Holds the payload of a scoring verification reply: three telviRen strings, a transaction id, and
 * minAge and maxAge ints, each bound to a fixed JSON key through @SerializedName and marked
 * @Expose. Getters and setters pass values through unchanged, with no checking or derivation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyInforFromScoringResponseData implements Serializable {

    /**
     * The telviRen values are plain Strings whose content this class neither reads nor checks;
     * they are stored and returned exactly as received.
     */
    @SerializedName("telviRenTokenKey")
    @Expose
    public String telviRenTokenKey;
    @SerializedName("telviRenTokenId")
    @Expose
    public String telviRenTokenId;
    @SerializedName("telviRenApiAccessKey")
    @Expose
    public String telviRenApiAccessKey;
    @SerializedName("transactionId")
    @Expose
    public String transactionId;
    /**
     * Both ages are primitive ints, so a missing key leaves 0 rather than null, and a caller
     * cannot tell an absent bound from an explicit 0.
     */
    @SerializedName("minAge")
    @Expose
    public int minAge;
    /**
     * Nothing here enforces minAge <= maxAge; a reply with the bounds reversed is stored as
     * received, so any range check belongs to the caller.
     */
    @SerializedName("maxAge")
    @Expose
    public int maxAge;

    public int getMaxAge() {
        return maxAge;
    }

    public int getMinAge() {
        return minAge;
    }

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

    /**
     * Accepts any int, including negative values or one below minAge.
     */
    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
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
