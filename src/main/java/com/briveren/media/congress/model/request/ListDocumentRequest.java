package com.briveren.media.congress.model.request;

/**
 * A page of the congress document categories of one type.
 */
public class ListDocumentRequest extends BaseRequest {
    public Integer pageIndex;
    public Integer pageSize;
    public Integer type;

    public ListDocumentRequest(Integer pageIndex, Integer pageSize, Integer type) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.type = type;
    }
}
