package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.ContentClipModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The clip home page (clipcontent/mainClip): the hot clips and all clips.
 */
public class DataClip {
    @Expose
    @SerializedName("dataClipHot")
    public ArrayList<ContentClipModel> dataClipHot;

    @Expose
    @SerializedName("dataClipAll")
    public ArrayList<ContentClipModel> dataClipAll;

    public ArrayList<ContentClipModel> getDataClipHot() {
        return dataClipHot;
    }

    public ArrayList<ContentClipModel> getDataClipAll() {
        return dataClipAll;
    }
}
