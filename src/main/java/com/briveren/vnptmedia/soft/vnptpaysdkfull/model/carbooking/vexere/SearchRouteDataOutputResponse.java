package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The dataOutput of a bus route search: the routes found. */
public class SearchRouteDataOutputResponse implements Serializable {
    @SerializedName("data")
    public List<SearchRouteData> data = new ArrayList<>();

    public List<SearchRouteData> getData() {
        return data;
    }

    public void setData(List<SearchRouteData> data) {
        this.data = data;
    }
}
