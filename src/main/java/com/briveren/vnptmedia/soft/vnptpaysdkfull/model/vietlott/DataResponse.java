/*
 * Wraps one String in the public field URL, reachable directly or through getUrl and setUrl.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietlott;

import java.io.Serializable;

public class DataResponse implements Serializable {
    public String URL;

    public String getUrl() {
        return URL;
    }

    public void setUrl(String url) {
        this.URL = url;
    }


}
