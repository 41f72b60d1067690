package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.List;

/**
 * The wagons of a train that still have seats to sell, merged from the per-wagon seat searches.
 * isSuccess is false when the search failed.
 */
public class SearchSeatWagonResponse implements Serializable {
    public boolean isSuccess;
    public List<ToaXe> toaXes;
}
