/*
 * One page of LibraryCongressModel entries together with the total page count.
 */
package com.briveren.media.congress.model.response;

import com.briveren.media.congress.model.entities.LibraryCongressModel;

import java.util.List;

public class ListDocumentResponse extends BaseResponse {

    public List<LibraryCongressModel> data;
    /**
     * This field is a primitive int, so the total page count is never null and the constructor
     * must always be given one.
     */
    public int totalPage;

    public ListDocumentResponse(List<LibraryCongressModel> data, int totalPage) {
        this.data = data;
        this.totalPage = totalPage;
    }

    public List<LibraryCongressModel> getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setData(List<LibraryCongressModel> data) {
        this.data = data;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
