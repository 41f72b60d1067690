/*
 * Holds the nested tampering verdict that Gson parses out of a recognition result. isLegal is kept
 * as a String exactly as sent, and warning lists messages and stays null when its key is absent.
 */
package com.telviren.idg.sdk.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tampering {
    @Expose
    @SerializedName("is_legal")
    public String isLegal;
    @Expose
    @SerializedName("warning")
    public List<String> warning = null;

    public String getIsLegal() {
        return isLegal;
    }

    public void setIsLegal(String isLegal) {
        this.isLegal = isLegal;
    }

    public List<String> getWarning() {
        return warning;
    }

    public void setWarning(List<String> warning) {
        this.warning = warning;
    }

}
