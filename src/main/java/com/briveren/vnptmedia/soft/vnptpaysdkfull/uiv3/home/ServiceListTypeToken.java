/*
 * Gson type token so openServiceByCode can parse TELEVISION config JSON into
 * List<TvAllServiceItem>.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import java.util.List;

public class ServiceListTypeToken extends TypeToken<List<TvAllServiceItem>> {

}
