/*
 * Wraps the single masked string Gson reads from the masked key; it stays null when that key is
 * absent.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaskedObject {
    @Expose
    @SerializedName("masked")
    public String masked;

    public String getMasked() {
        return masked;
    }

    public void setMasked(String masked) {
        this.masked = masked;
    }
}
