package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

/**
 * One part of the airline booking reply (passenger details, air book, end transaction, application results).
 */
public class VNAOtaBookingRs implements Serializable {
}
