/*
 * Wraps one list of VimoTicket objects under the name ListVe. The list is null until set and is
 * reached through a plain getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;

public class VimoAddListTicket implements Serializable {
    public ArrayList<VimoTicket> ListVe;

    public ArrayList<VimoTicket> getListVe() {
        return ListVe;
    }

    public void setListVe(ArrayList<VimoTicket> listVe) {
        ListVe = listVe;
    }
}
