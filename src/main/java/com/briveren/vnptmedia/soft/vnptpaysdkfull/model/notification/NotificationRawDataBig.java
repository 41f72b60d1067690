package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;

/**
 * The payload of a push: typeCode tells its kind (KM, TET, SERVICE, CSKH, REMIND, POSTCARD,
 * QUATANG ...), system the system that sent it, data the kind's own JSON.
 */
public class NotificationRawDataBig implements Serializable {
    public String typeCode;
    public String system;
    public String data;
}
