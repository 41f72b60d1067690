/*
 * Gson type token that keeps the generic element type, so getType() gives ArrayList of
 * VietnamAirlineLocation when the recent-location lists are parsed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public class LocationListType extends TypeToken<ArrayList<VietnamAirlineLocation>> {
}
