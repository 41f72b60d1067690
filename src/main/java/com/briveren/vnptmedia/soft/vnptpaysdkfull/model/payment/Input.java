package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One field of a bank's card form: its hint (the field's name) and, for dates, its format
 * (e.g. "mm/yy").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Input implements Serializable {
    public String hint;
    public String format;

    public String getHint() {
        return hint;
    }

    public String getFormat() {
        return format;
    }
}
