/*
 * Paging and filter parameters for a content list: a page size, a page index, a pin flag and a
 * province id. All four are set through the constructor and exposed through getters and setters.
 */
package com.briveren.media.congress.model.request;

public class ListContentRequest extends BaseRequest {
    public Integer pageSize;
    public Integer pageIndex;
    public Integer isPin;
    /**
     * This field is a primitive long, unlike the boxed fields, so it can never be null and the
     * constructor must always be given a value.
     */
    public long provinceId;

    public ListContentRequest(Integer pageSize, Integer pageIndex, Integer isPin, long provinceId) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.isPin = isPin;
        this.provinceId = provinceId;
    }

    public Integer getIsPin() {
        return isPin;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setIsPin(Integer isPin) {
        this.isPin = isPin;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }
}
