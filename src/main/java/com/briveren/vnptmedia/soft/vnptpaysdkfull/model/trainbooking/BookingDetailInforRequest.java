package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

/**
 * Content of a GetBookingDetailInfo request: the booking code with the mobile and e-mail it was
 * made with.
 */
public class BookingDetailInforRequest implements Serializable {
    public String BookingCode;
    public String Mobile;
    public String Email;
}
