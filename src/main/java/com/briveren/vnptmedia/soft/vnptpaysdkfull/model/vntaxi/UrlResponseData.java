package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi;

import java.io.Serializable;

/** The "data" of a successful common/getUrl answer: the partner page to open. */
public class UrlResponseData implements Serializable {
    public String redirectURL;
}
