/*
 * Request body carrying a single group id; the constructor and the setter both write the same
 * public field that the getter reads back.
 */
package com.briveren.media.congress.model.request;

public class DanhSachThanhVienRequest extends BaseRequest {
    public Long deputyGroupId;

    public DanhSachThanhVienRequest(Long deputyGroupId) {
        this.deputyGroupId = deputyGroupId;
    }

    public Long getDeputyGroupId() {
        return deputyGroupId;
    }

    public void setDeputyGroupId(Long deputyGroupId) {
        this.deputyGroupId = deputyGroupId;
    }
}
