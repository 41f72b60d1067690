package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;

/**
 * One message of the wallet's push history (firebase-push-log/history): its title, content, time
 * and rawData, the JSON the push carried (NotificationRawDataBig).
 */
public class Notification implements Serializable {
    public String id;
    public String title;
    public String content;
    public String createdDate;
    public String rawData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getRawData() {
        return rawData;
    }
}
