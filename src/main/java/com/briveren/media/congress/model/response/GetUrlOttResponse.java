package com.briveren.media.congress.model.response;

/**
 * The chat link of a delegation's group.
 */
public class GetUrlOttResponse extends BaseResponse {
    public String data;

    public String getData() {
        return data;
    }
}
