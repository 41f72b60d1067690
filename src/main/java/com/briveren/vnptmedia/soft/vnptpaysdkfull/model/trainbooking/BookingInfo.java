package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.Date;

/**
 * One booked rail ticket of a booking's detail (BookingInfos of GetBookingDetailInfo). Field names
 * are the partner's JSON keys.
 */
public class BookingInfo implements Serializable {
    public int TicketId;
    public String HoTen;
    public String MacTau;
    public Date NgayDi;
    public String TenGaDi;
    public String TenGaDen;
    public String ToaSo;
    public int ChoSo;
    public String PDFUrl;
}
