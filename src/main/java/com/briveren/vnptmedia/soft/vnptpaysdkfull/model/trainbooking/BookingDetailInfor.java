package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetBookingDetailInfo: who booked and the booked tickets.
 */
public class BookingDetailInfor implements Serializable {
    public VimoBookingPersion BookingPerson;
    public List<BookingInfo> BookingInfos;
}
