package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus;

import java.util.ArrayList;
import java.util.List;

/**
 * Bus booking data kept in the app. The destinations come from the server's route search, so the
 * app holds none of its own: each call returns a new, empty list.
 */
public class BusServiceCommon {

    public static List<String> getDestinationList() {
        return new ArrayList<>();
    }
}
