/*
 * Holds one face search result as Gson maps it: a nested customer information object, a result
 * string, a message and the face probability. The accessors only read or assign the public fields.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectSearchFace {
    @Expose
    @SerializedName("customer_information")
    public CustomerInformation customerInformation;

    @Expose
    @SerializedName("result")
    public String result;

    /**
     * A float, so a missing face_probability reads as 0.0, the same as a real zero score.
     * customerInformation stays null when its key is absent.
     */
    @Expose
    @SerializedName("face_probability")
    public float face_probability;

    @Expose
    @SerializedName("msg")
    public String msg;

    public CustomerInformation getCustomerInformation() {
        return customerInformation;
    }

    public float getFace_probability() {
        return face_probability;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public void setCustomerInformation(CustomerInformation customerInformation) {
        this.customerInformation = customerInformation;
    }

    public void setFace_probability(float face_probability) {
        this.face_probability = face_probability;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
