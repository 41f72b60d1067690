package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.EBookModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of e-books.
 */
public class GetEBookResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("eBookList")
    public List<EBookModel> eBookList;
    @SerializedName("totalPage")
    public String totalPage;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EBookModel> getEBookList() {
        return eBookList;
    }

    public String getTotalPage() {
        return totalPage;
    }
}
