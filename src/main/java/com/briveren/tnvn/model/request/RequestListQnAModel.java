/*
 * Account id, order type and paging values for a list request, all strings serialized by Gson. The
 * page number is keyed pageNo here rather than the pageIndex used by several sibling requests.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestListQnAModel {
    @Expose
    @SerializedName("accountId")
    public String accountId;

    @SerializedName("orderType")
    @Expose
    public String orderType;

    @Expose
    @SerializedName("pageNo")
    public String pageNo;

    @Expose
    @SerializedName("pageSize")
    public String pageSize;

    /**
     * Parameter order is accountId, orderType, pageNo, pageSize. Every one is a String, so the
     * compiler cannot catch a swapped page number and page size. For example, passing (id, type,
     * "20", "1") asks for page 20 with a size of 1.
     */
    public RequestListQnAModel(String accountId, String orderType, String pageNo, String pageSize) {
        this.accountId = accountId;
        this.orderType = orderType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
