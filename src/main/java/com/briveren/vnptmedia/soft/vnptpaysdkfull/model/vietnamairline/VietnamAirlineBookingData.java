/*
 * Declares an empty class with no fields or methods.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

public class VietnamAirlineBookingData {
}
