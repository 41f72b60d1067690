/*
 * Wraps a list of VimoAddedTicket entries. Unlike the sibling classes, it does not implement
 * Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.util.ArrayList;

public class VimoAddListTicketResult {
    public ArrayList<VimoAddedTicket> Result;

    public ArrayList<VimoAddedTicket> getResult() {
        return Result;
    }

    public void setResult(ArrayList<VimoAddedTicket> result) {
        Result = result;
    }
}
