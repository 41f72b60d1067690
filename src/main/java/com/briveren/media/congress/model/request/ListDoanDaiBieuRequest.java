/*
 * Request body carrying two boxed ids, a province id and a daihoiId; either may be null, since
 * neither the constructor nor the setters check them.
 */
package com.briveren.media.congress.model.request;

public class ListDoanDaiBieuRequest extends BaseRequest {
    public Long provinceId;
    public Long daihoiId;

    public ListDoanDaiBieuRequest(Long provinceId, Long daihoiId) {
        this.provinceId = provinceId;
        this.daihoiId = daihoiId;
    }

    public Long getDaihoiId() {
        return daihoiId;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public void setDaihoiId(Long daihoiId) {
        this.daihoiId = daihoiId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }
}
