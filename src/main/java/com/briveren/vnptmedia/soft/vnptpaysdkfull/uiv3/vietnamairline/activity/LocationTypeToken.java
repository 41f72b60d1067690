package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;

import java.util.ArrayList;

/** Internal class used to parse JSON */
public final class LocationTypeToken extends TypeToken<ArrayList<VietnamAirlineLocation>> {}
