/*
 * Describes one clip category: its id, name and image text, plus the ContentClipModel items in it,
 * all read by Gson from snake_case JSON keys. ResponseAllClip carries a list of these.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.ContentClipModel;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseDataClip {

    /**
     * The Java names differ from the JSON keys, so fields can be renamed freely, but the
     * SerializedName strings must match what the server sends.
     */
    @Expose
    @SerializedName("cate_id")
    public String cateId;
    @Expose
    @SerializedName("cate_name")
    public String cateName;
    @Expose
    @SerializedName("cate_img")
    public String cateImg;

    @Expose
    @SerializedName("contents")
    public ArrayList<ContentClipModel> contents;

    public String getCateId() {
        return cateId;
    }

    public String getCateImg() {
        return cateImg;
    }

    public String getCateName() {
        return cateName;
    }

    public ArrayList<ContentClipModel> getContents() {
        return contents;
    }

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
