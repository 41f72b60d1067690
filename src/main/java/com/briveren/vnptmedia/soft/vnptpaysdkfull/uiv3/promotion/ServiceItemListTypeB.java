/*
 * Gson type token for List<TvAllServiceItem>, used by openService to parse TELEVISION service
 * configs.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import java.util.List;

public class ServiceItemListTypeB extends TypeToken<List<TvAllServiceItem>> {}
