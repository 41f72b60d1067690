package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_list_ticket_type: "101" means success, and the types are in
 * getListTicketTypeResponse.result.
 */
public class GetListTicketTypeResponse implements Serializable {
    public String errorCode;
    public String errorDescription;
    public String secureCode;
    public TicketTypeList getListTicketTypeResponse;

    public String getErrorCode() {
        return errorCode;
    }

    public TicketTypeList getGetListTicketTypeResponse() {
        return getListTicketTypeResponse;
    }

    public static class TicketTypeList implements Serializable {
        public ArrayList<GetListTicketTypeResult> result;

        public ArrayList<GetListTicketTypeResult> getResult() {
            return result;
        }
    }
}
