/*
 * Maps one named group of PhimModel items, read from the "group" and "data" keys; ResponseMovie
 * holds a list of these groups.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.PhimModel;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseCategoriesFim {
    @Expose
    @SerializedName("group")
    public String group;
    @Expose
    @SerializedName("data")
    public ArrayList<PhimModel> data;

    public ArrayList<PhimModel> getData() {
        return data;
    }

    public String getGroup() {
        return group;
    }
}
