/*
 * One page of Content items together with the total page count, both set through the constructor
 * or the setters.
 */
package com.briveren.media.congress.model.response;

import com.briveren.media.congress.model.entities.Content;

import java.util.List;

public class ListContentResponse extends BaseResponse {
    public List<Content> data;
    /**
     * This field is a boxed Long, so a response may carry no page count at all, unlike the
     * primitive int in ListDocumentResponse.
     */
    public Long totalPage;

    public ListContentResponse(List<Content> data, Long totalPage) {
        this.data = data;
        this.totalPage = totalPage;
    }

    public List<Content> getData() {
        return data;
    }

    public Long getTotalPage() {
        return totalPage;
    }

    public void setData(List<Content> data) {
        this.data = data;
    }

    public void setTotalPage(Long totalPage) {
        this.totalPage = totalPage;
    }
}
