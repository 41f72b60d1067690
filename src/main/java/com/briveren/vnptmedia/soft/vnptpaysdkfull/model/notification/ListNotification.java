package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the wallet's push history.
 */
public class ListNotification implements Serializable {
    public List<Notification> notifications;

    public List<Notification> getNotifications() {
        return notifications;
    }
}
