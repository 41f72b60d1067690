/*
 * Request body holding one group id, set through the constructor or the setter and read back
 * unchanged by the getter.
 */
package com.briveren.media.congress.model.request;

public class GetUrlOttRequest extends BaseRequest {

    public Long deputyGroupId;

    public GetUrlOttRequest(Long deputyGroupId) {
        this.deputyGroupId = deputyGroupId;
    }

    public Long getDeputyGroupId() {
        return deputyGroupId;
    }

    public void setDeputyGroupId(Long deputyGroupId) {
        this.deputyGroupId = deputyGroupId;
    }
}
