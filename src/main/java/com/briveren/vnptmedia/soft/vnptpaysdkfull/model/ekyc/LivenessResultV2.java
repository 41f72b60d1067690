/*
 * Carries a liveness check result read from JSON by Gson, each field tied to a snake_case key
 * through @SerializedName. Four results arrive as strings and two as booleans; the getters and
 * setters only read and write the public fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LivenessResultV2 {
    /**
     * Kept as a string rather than a number or flag, so no parsing happens here, and it is null
     * when the key is absent.
     */
    @Expose
    @SerializedName("blur_face")
    public String blur_face;
    /**
     * The two boolean flags default to false, so a reply that omits face_swapping or fake_liveness
     * reads the same as a negative result.
     */
    @Expose
    @SerializedName("face_swapping")
    public boolean face_swapping;
    @Expose
    @SerializedName("fake_liveness")
    public boolean fake_liveness;
    @Expose
    @SerializedName("is_eye_open")
    public String is_eye_open;
    @Expose
    @SerializedName("liveness")
    public String liveness;
    @Expose
    @SerializedName("liveness_msg")
    public String liveness_msg;

    public String getBlur_face() {
        return blur_face;
    }

    public String getIs_eye_open() {
        return is_eye_open;
    }

    public String getLiveness() {
        return liveness;
    }

    public String getLiveness_msg() {
        return liveness_msg;
    }

    public boolean isFace_swapping() {
        return face_swapping;
    }

    public boolean isFake_liveness() {
        return fake_liveness;
    }

    public void setBlur_face(String blur_face) {
        this.blur_face = blur_face;
    }

    public void setFace_swapping(boolean face_swapping) {
        this.face_swapping = face_swapping;
    }

    public void setFake_liveness(boolean fake_liveness) {
        this.fake_liveness = fake_liveness;
    }

    public void setIs_eye_open(String is_eye_open) {
        this.is_eye_open = is_eye_open;
    }

    public void setLiveness(String liveness) {
        this.liveness = liveness;
    }

    public void setLiveness_msg(String liveness_msg) {
        this.liveness_msg = liveness_msg;
    }
}
