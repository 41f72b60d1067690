/*
 * Paging request for questions in one category, holding a category id, a page number and a page
 * size. It extends nothing, so these three fields are all it carries.
 */
package com.briveren.media.congress.model.request.chatbot;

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

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setCateId(Long cateId) {
        this.cateId = cateId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
