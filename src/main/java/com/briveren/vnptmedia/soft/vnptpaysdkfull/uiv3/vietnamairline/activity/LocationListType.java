package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;

import java.util.ArrayList;

import p.o.d.e0.a;

/**
 * Its getType() supplies the list type used when parsing the stored recent locations.
 */
public class LocationListType extends a<ArrayList<VietnamAirlineLocation>> {
}
