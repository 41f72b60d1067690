package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.calendar.model;

/** Look of a calendar cell given by a StyleProvider; the adapters only ask for it. */
public class CalendarItemStyle {
}
