/*
 * Carries a liveness check result that Gson maps from the JSON keys in @SerializedName; the
 * accessors only read or assign the public fields. The liveness verdict, its message, and the
 * eye-open and blur values are kept as the service's strings, so callers compare text rather than
 * booleans. face_swapping and fake_liveness are primitive booleans instead.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LivenessResult {

    @SerializedName("liveness")
    @Expose
    public String liveness;

    @SerializedName("liveness_msg")
    @Expose
    public String liveness_msg;

    @Expose
    @SerializedName("is_eye_open")
    public String is_eye_open;
    @Expose
    @SerializedName("blur_face")
    public String blur_face;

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

    /**
     * Primitive booleans read as false when their key is absent, so a missing flag looks the same
     * as a check that flagged nothing.
     */
    @Expose
    @SerializedName("face_swapping")
    public  boolean face_swapping;

    @Expose
    @SerializedName("fake_liveness")
    public boolean fake_liveness;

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
