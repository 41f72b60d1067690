package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

/**
 * The config text of the airline service entry: the version of the airline data on the server.
 */
public class VietnamAirlineVersion {
    public int version;

    public int getVersion() {
        return version;
    }
}
