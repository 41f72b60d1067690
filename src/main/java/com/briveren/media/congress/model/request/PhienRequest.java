/*
 * Request body with a single daihoiId, stored as a nullable Long and exposed through a getter and
 * a setter.
 */
package com.briveren.media.congress.model.request;

public class PhienRequest extends BaseRequest {
    public Long daihoiId;

    public PhienRequest(Long daihoiId) {
        this.daihoiId = daihoiId;
    }

    public Long getDaihoiId() {
        return daihoiId;
    }

    public void setDaihoiId(Long daihoiId) {
        this.daihoiId = daihoiId;
    }
}
