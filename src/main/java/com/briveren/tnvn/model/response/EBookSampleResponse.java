package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.EBookSampleModel;
import com.google.gson.annotations.SerializedName;

/**
 * The sample (preview) of an e-book.
 */
public class EBookSampleResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("ebookSample")
    public EBookSampleModel ebookSample;

    public String getStatus() {
        return status;
    }

    public EBookSampleModel getEbookSample() {
        return ebookSample;
    }
}
