package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_list_session: "101" means success, and the sessions are in
 * getListSessionCombineResponse.result.
 */
public class GetListSessionFullResponse implements Serializable {
    public String errorCode;
    public String errorDescription;
    public String secureCode;
    public SessionList getListSessionCombineResponse;

    public String getErrorCode() {
        return errorCode;
    }

    public SessionList getGetListSessionCombineResponse() {
        return getListSessionCombineResponse;
    }

    public static class SessionList implements Serializable {
        public ArrayList<SessionResult> result;

        public ArrayList<SessionResult> getResult() {
            return result;
        }
    }
}
