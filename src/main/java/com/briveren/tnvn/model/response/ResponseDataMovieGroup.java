/*
 * Same category shape as ResponseDataClip, but with PhimModel contents: id, name and image text
 * under "cate_" keys plus a "contents" array. ResponseMovieGroup holds a list of these.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.PhimModel;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseDataMovieGroup {

    @Expose
    @SerializedName("cate_id")
    public String cateId;
    @Expose
    @SerializedName("cate_name")
    public String cateName;
    @Expose
    @SerializedName("cate_img")
    public String cateImg;

    /**
     * Null when the reply omits "contents"; the getter hands back this same list.
     */
    @Expose
    @SerializedName("contents")
    public ArrayList<PhimModel> contents;

    public String getCateId() {
        return cateId;
    }

    public String getCateImg() {
        return cateImg;
    }

    public String getCateName() {
        return cateName;
    }

    public ArrayList<PhimModel> getContents() {
        return contents;
    }

    /**
     * Prints all four fields, with contents expanded through each PhimModel's toString.
     */
    @Override
    public String toString() {
        return "ResponseDataClip{" +
                "cateId='" + cateId + '\'' +
                ", cateName='" + cateName + '\'' +
                ", cateImg='" + cateImg + '\'' +
                ", contents=" + contents +
                '}';
    }
}
