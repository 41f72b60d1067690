package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;

/**
 * A notification that the home screen acts on once: go to identification or to the cash-in intro.
 */
public class NotificationObject implements Serializable {
    public boolean isGoToIdentified;
    public boolean isGoToCashinIntroduce;
}
