package com.briveren.media.congress.model.entities;

/**
 * What a session's check-in QR code holds: the session and the place where it is held.
 */
public class QrScanModel {
    public String sessionId;
    public String sessionName;
    public String lat;
    public String lon;

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
