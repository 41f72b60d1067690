package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

/**
 * One entry of the config metadata reply.
 */
public class MetaData implements Serializable {
    public String featureCode;
    /** "{key=value;;;key=value;;;...}" */
    public String content;

    public String getFeatureCode() {
        return featureCode;
    }

    public String getContent() {
        return content;
    }
}
