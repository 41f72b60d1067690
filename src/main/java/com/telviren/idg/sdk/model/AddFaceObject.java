/*
 * Holds a Gson-mapped payload with a nested CustomerInformation and the msg and result strings,
 * each read or replaced through plain getters and setters.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddFaceObject {

    /**
     * Mapped from the JSON key customer_information. A missing key leaves it null.
     */
    @SerializedName("customer_information")
    @Expose
    public CustomerInformation customerInformation;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("result")
    @Expose
    public String result;

    public CustomerInformation getCustomerInformation() {
        return customerInformation;
    }

    public void setCustomerInformation(CustomerInformation customerInformation) {
        this.customerInformation = customerInformation;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
