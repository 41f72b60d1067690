/*
 * Holds a student's name, class and school names, and two ids. Every value, including the ids, is
 * a String mapped to a JSON key through @SerializedName.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentInformation implements Serializable {

    @SerializedName("ten_hoc_sinh")
    @Expose
    public String ten_hoc_sinh;

    @SerializedName("ten_lop")
    @Expose
    public String ten_lop;

    @SerializedName("ten_truong")
    @Expose
    public String ten_truong;

    /**
     * The ids are Strings, so comparing them means string equality: "01" and "1" count as
     * different ids.
     */
    @SerializedName("tinh_id")
    @Expose
    public String tinh_id;

    @SerializedName("truong_id")
    @Expose
    public String truong_id;

}
