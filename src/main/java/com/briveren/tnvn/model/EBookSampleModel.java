package com.briveren.tnvn.model;

import p.o.d.c0.a;
import p.o.d.c0.c;

public class EBookSampleModel {

    /**
     * The annotation string reads "sourceSimple", while the field and its accessors use
     * sourceSample.
     */
    @a
    @c("sourceSimple")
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
