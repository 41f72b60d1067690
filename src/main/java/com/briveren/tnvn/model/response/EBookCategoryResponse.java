package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.EBookCategoryModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * E-book categories.
 */
public class EBookCategoryResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("categoryList")
    public List<EBookCategoryModel> categoryList;
}
