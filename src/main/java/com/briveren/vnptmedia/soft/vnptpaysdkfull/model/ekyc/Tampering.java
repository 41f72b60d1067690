/*
 * Describes the tampering result nested in PassportV2: an is_legal value kept as a string and a
 * list of warning strings, both read by Gson.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tampering {
    @Expose
    @SerializedName("is_legal")
    public String is_legal;
    @Expose
    @SerializedName("warning")
    public List<String> warning = null;

    public String getIs_legal() {
        return is_legal;
    }

    public List<String> getWarning() {
        return warning;
    }

    public void setIs_legal(String is_legal) {
        this.is_legal = is_legal;
    }

    public void setWarning(List<String> warning) {
        this.warning = warning;
    }
}
