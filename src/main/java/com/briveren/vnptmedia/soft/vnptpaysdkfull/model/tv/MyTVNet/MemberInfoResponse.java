package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * The get_member_info result: the member's data (its id identifies the MyTV account).
 */
public class MemberInfoResponse implements Serializable {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public String id;

        public String getId() {
            return id;
        }
    }
}
