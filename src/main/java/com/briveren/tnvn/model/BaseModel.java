/*
 * Serializes the object to JSON, subclass fields included, through a new default Gson on each
 * call.
 */
package com.briveren.tnvn.model;

import com.google.gson.Gson;

public class BaseModel {
    public String toJson() {
        return new Gson().toJson(this);
    }
}
