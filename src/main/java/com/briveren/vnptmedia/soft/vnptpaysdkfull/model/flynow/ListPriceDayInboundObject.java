package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

/** A day's lowest price on the return leg: the same fields as the outbound leg's. */
public class ListPriceDayInboundObject extends ListPriceDayOutboundObject {
}
