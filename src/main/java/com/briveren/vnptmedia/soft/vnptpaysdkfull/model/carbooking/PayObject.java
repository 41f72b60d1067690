/*
 * Holds three strings from a payment result, message, ticket_code and vxr_transaction_id, each
 * readable as a public field or through a plain getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class PayObject implements Serializable {
    /**
     * All three fields start null, because the no-argument constructor assigns nothing.
     */
    public String message, ticket_code, vxr_transaction_id;

    public PayObject() {
    }

    public String getMessage() {
        return message;
    }

    public String getTicket_code() {
        return ticket_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }

    public String getVxr_transaction_id() {
        return vxr_transaction_id;
    }

    public void setVxr_transaction_id(String vxr_transaction_id) {
        this.vxr_transaction_id = vxr_transaction_id;
    }
}
