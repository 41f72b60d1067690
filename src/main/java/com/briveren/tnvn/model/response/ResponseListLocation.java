package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.LocationModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Locations of one level (provinces, districts, wards, union units ...).
 */
public class ResponseListLocation {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<LocationModel> data;

    public List<LocationModel> getData() {
        return data;
    }
}
