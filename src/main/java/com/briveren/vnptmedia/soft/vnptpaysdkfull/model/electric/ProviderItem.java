package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import java.io.Serializable;

/**
 * An electricity provider of the EVN service config: its code, status ("1" when payments are
 * supported) and the config version.
 */
public class ProviderItem implements Serializable {
    public String code;
    public String status;
    public String version;
}
