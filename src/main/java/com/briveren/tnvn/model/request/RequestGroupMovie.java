/*
 * Wraps one string, which Gson writes as the JSON field group; the constructor sets it.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestGroupMovie {
    @Expose
    @SerializedName("group")
    public String group;

    public RequestGroupMovie(String group) {
        this.group = group;
    }
}
