package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas;

import java.io.Serializable;

/**
 * The data of a Napas link / unlink / cash-in reply: the bank page the user is sent to.
 */
public class LinkViaNapasResponseData implements Serializable {
    public String url;

    public String getUrl() {
        return url;
    }
}
