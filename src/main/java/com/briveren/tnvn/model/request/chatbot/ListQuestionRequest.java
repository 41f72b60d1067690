/*
 * Holds paging input for a question list: a category id, a page number and a page size, all set
 * together by the constructor. All three are boxed types, so any of them may be null. Unlike the
 * other request types, none of the fields carries a Gson key annotation.
 */
package com.briveren.tnvn.model.request.chatbot;

public class ListQuestionRequest {
    public Long cateId;

    public Integer page;

    public Integer pageSize;

    public ListQuestionRequest(Long cateId, Integer page, Integer pageSize) {
        this.cateId = cateId;
        this.page = page;
        this.pageSize = pageSize;
    }

    public Long getCateId() {
        return cateId;
    }

    public void setCateId(Long cateId) {
        this.cateId = cateId;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
