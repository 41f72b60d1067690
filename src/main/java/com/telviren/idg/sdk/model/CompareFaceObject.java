/*
 * Gson-mapped payload with a message, a multiple_faces flag, a float prob and a result string,
 * exposed through getters and setters.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.SerializedName;

public class CompareFaceObject {

    @SerializedName("msg")
    public String msg;
    /**
     * Primitive fields keep false and 0.0f when their keys are missing from the JSON, so a missing
     * key looks the same as an explicit false or zero.
     */
    @SerializedName("multiple_faces")
    public boolean multipleFaces;
    @SerializedName("prob")
    public float prob;
    @SerializedName("result")
    public String result;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isMultipleFaces() {
        return multipleFaces;
    }

    public void setMultipleFaces(boolean multipleFaces) {
        this.multipleFaces = multipleFaces;
    }

    public float getProb() {
        return prob;
    }

    public void setProb(float prob) {
        this.prob = prob;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
