/*
 * Carries a set of on/off validation flags and a server version string, which Gson parses from
 * JSON, each field bound to its key by @SerializedName. The flags are primitive booleans, so a
 * missing or null key reads as false, and callers cannot tell that apart from an explicit false.
 * version_server stays null when its key is absent.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidationObject {
    @Expose
    @SerializedName("masked_face")
    public boolean masked_face;

    /**
     * The key string sampe_type_card, like show_sampe_type below, must match what the sender
     * writes character for character. Any other spelling stops Gson from filling the field, which
     * then stays false.
     */
    @Expose
    @SerializedName("sampe_type_card")
    public boolean sampe_type_card;

    @Expose
    @SerializedName("number_card_valid")
    public boolean number_card_valid;

    @Expose
    @SerializedName("liveness_card")
    public boolean liveness_card;

    @Expose
    @SerializedName("version_server")
    public String version_server;

    @Expose
    @SerializedName("liveness_face")
    public boolean liveness_face;

    @Expose
    @SerializedName("expire_card")
    public boolean expire_card;


    @Expose
    @SerializedName("show_ocr_success")
    public boolean show_ocr_success;

    @Expose
    @SerializedName("show_sampe_type")
    public boolean show_sampe_type;

    /**
     * getMasked_face and isMasked_face read the same field, so they always agree. Every other flag
     * has only the is-form accessor.
     */
    public boolean getMasked_face() {
        return masked_face;
    }

    public boolean isMasked_face() {
        return masked_face;
    }

    public void setMasked_face(boolean masked_face) {
        this.masked_face = masked_face;
    }

    public boolean isSampe_type_card() {
        return sampe_type_card;
    }

    public void setSampe_type_card(boolean sampe_type_card) {
        this.sampe_type_card = sampe_type_card;
    }

    public boolean isNumber_card_valid() {
        return number_card_valid;
    }

    public void setNumber_card_valid(boolean number_card_valid) {
        this.number_card_valid = number_card_valid;
    }


    public boolean isExpire_card() {
        return expire_card;
    }

    public void setExpire_card(boolean expire_card) {
        this.expire_card = expire_card;
    }

    public boolean isLiveness_card() {
        return liveness_card;
    }

    public void setLiveness_card(boolean liveness_card) {
        this.liveness_card = liveness_card;
    }

    public boolean isLiveness_face() {
        return liveness_face;
    }

    public void setLiveness_face(boolean liveness_face) {
        this.liveness_face = liveness_face;
    }

    /**
     * version_server is the only field that is not a boolean. It is returned as received, or null
     * when the JSON has no such key.
     */
    public String getVersion_server() {
        return version_server;
    }

    public void setVersion_server(String version_server) {
        this.version_server = version_server;
    }

    public boolean isShow_ocr_success() {
        return show_ocr_success;
    }

    public void setShow_ocr_success(boolean show_ocr_success) {
        this.show_ocr_success = show_ocr_success;
    }

    public boolean isShow_sampe_type() {
        return show_sampe_type;
    }

    public void setShow_sampe_type(boolean show_sampe_type) {
        this.show_sampe_type = show_sampe_type;
    }
}
