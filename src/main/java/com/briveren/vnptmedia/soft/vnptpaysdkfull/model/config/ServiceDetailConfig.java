/*
 * Wraps a single list of ServiceDetail entries named config, stored and returned by reference and
 * null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailConfig implements Serializable {

    public List<ServiceDetail> config;

    public List<ServiceDetail> getConfig() {
        return config;
    }

    public void setConfig(List<ServiceDetail> config) {
        this.config = config;
    }
}
