/*
 * Gathers the home screen sections from one JSON object: events under "list", clips, movies, and
 * news and music items as HomeItem lists. ResponseListHome wraps this object under its "data" key.
 * Only listEvent has a setter; the other four are set by Gson or by direct access to their public
 * fields.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.HomeItem;
import com.briveren.tnvn.model.PhimModel;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseItemHome {

    /**
     * The field name differs from its "list" key. A reply without that key leaves the field null,
     * so iterating it needs a null check.
     */
    @Expose
    @SerializedName("list")
    public ArrayList<EventModel> listEvent;
    @Expose
    @SerializedName("dataClip")
    public ArrayList<ContentClipModel> dataClip;

    @Expose
    @SerializedName("dataMovie")
    public ArrayList<PhimModel> dataMovie;

    @Expose
    @SerializedName("dataNews")
    public ArrayList<HomeItem> dataNews;

    @Expose
    @SerializedName("dataMusic")
    public ArrayList<HomeItem> dataMusic;

    public ArrayList<ContentClipModel> getDataClip() {
        return dataClip;
    }

    public ArrayList<PhimModel> getDataMovie() {
        return dataMovie;
    }

    public ArrayList<HomeItem> getDataMusic() {
        return dataMusic;
    }

    public ArrayList<HomeItem> getDataNews() {
        return dataNews;
    }

    public ArrayList<EventModel> getListEvent() {
        return listEvent;
    }

    public void setListEvent(ArrayList<EventModel> listEvent) {
        this.listEvent = listEvent;
    }
    /**
     * Lists the four data arrays but leaves out listEvent.
     */
    @Override
    public String toString() {
        return "ResponseItemHome{" +
                "dataClip=" + dataClip +
                ", dataMovie=" + dataMovie +
                ", dataNews=" + dataNews +
                ", dataMusic=" + dataMusic +
                '}';
    }
}
