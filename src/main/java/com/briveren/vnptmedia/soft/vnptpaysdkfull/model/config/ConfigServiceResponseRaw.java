package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

/** A config/getConfig reply as received (result) together with its parsed form (response). */
public class ConfigServiceResponseRaw implements Serializable {
    public String result;
    public ConfigServiceResponse response;
}
