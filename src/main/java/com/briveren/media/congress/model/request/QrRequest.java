/*
 * Carries a session id and an integer distance in public fields; it has no getters or setters.
 */
package com.briveren.media.congress.model.request;

public class QrRequest extends BaseRequest {

    public String sessionId;
    public int distance;

    public QrRequest(String sessionId, int distance) {
        this.sessionId = sessionId;
        this.distance = distance;
    }
    
}
