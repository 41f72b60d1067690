/*
 * Holds one string decoded from the JSON key sourceSimple, which the Java field and its accessors
 * name sourceSample.
 */
package com.briveren.tnvn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EBookSampleModel {

    @Expose
    @SerializedName("sourceSimple")
    public String sourceSample;

    public EBookSampleModel() {
    }

    public String getSourceSample() {
        return sourceSample;
    }

    public void setSourceSample(String sourceSample) {
        this.sourceSample = sourceSample;
    }
}
