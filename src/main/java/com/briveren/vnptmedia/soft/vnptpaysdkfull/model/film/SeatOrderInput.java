/*
 * Holds one seat entry of an order request as a Gson-mapped bean. Each field carries @Expose and a
 * @SerializedName that fixes its JSON key, and the class is Serializable so it can pass through
 * Java serialization. It holds no logic: callers fill it through the full constructor or the
 * setters and read it back through the getters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeatOrderInput implements Serializable {
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("status")
    public int status;
    @Expose
    @SerializedName("group")
    public String group;
    @Expose
    @SerializedName("data")
    public DataMovieInput  data;
    /**
     * Leaves both strings and data null and both ints at 0 until they are set.
     */
    public SeatOrderInput() {
    }

    public SeatOrderInput(String code, int type, int status, String group, DataMovieInput data) {
        this.code = code;
        this.type = type;
        this.status = status;
        this.group = group;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataMovieInput getData() {
        return data;
    }

    public String getGroup() {
        return group;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataMovieInput data) {
        this.data = data;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
