/*
 * One clip category read from JSON: its id, name and image, plus a list of ContentClipModel
 * entries under the key "data" and an isInstall flag. It is Serializable, so Java serialization
 * can write it whole.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClipModel implements Serializable{

    @SerializedName("cate_id")
    @Expose
    public String cate_id;
    @SerializedName("cate_name")
    @Expose
    public String cate_name;
    @SerializedName("cate_img")
    @Expose
    public String cate_img;
    /**
     * Java serialization of this object also writes the list and every ContentClipModel in it.
     * Those must be serializable too, or writing fails with NotSerializableException.
     */
    @SerializedName("data")
    @Expose
    public List<ContentClipModel> data;
    public boolean isInstall;

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getCate_img() {
        return cate_img;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this model.
     */
    public List<ContentClipModel> getData() {
        return data;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setCate_img(String cate_img) {
        this.cate_img = cate_img;
    }

    public void setData(List<ContentClipModel> data) {
        this.data = data;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }
}
