/*
 * Groups one student's information object with that student's list of bills. @SerializedName ties
 * each field to its JSON key.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Student implements Serializable {
    @SerializedName("hoc_sinh_info")
    @Expose
    public StudentInformation hoc_sinh_info;

    /**
     * This is null when the key is missing from the input, and empty only when the input holds an
     * empty array.
     */
    @SerializedName("thanh_toan")
    @Expose
    public List<StudentBill> thanh_toan;

}
