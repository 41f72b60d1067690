package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;

/**
 * The data of a TET (new year) push, read from the push's JSON data by Gson; no field is read yet.
 */
public class NotificationDataTet implements Serializable {
}
