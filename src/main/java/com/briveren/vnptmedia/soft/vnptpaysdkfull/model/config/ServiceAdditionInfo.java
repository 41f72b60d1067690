package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

/**
 * The note shown on a service tile, parsed from ServiceConfig.additionalInfo: its text, a colour
 * type ("1", "2", "3") and a status ("1" shows it).
 */
public class ServiceAdditionInfo implements Serializable {

    public String type;
    public String status;
    public String text;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
