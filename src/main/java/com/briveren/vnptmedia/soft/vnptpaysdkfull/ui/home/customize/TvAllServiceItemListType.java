package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import java.util.List;

/**
 * Helper type for Gson TypeToken to deserialize List of TvAllServiceItem.
 */
public class TvAllServiceItemListType extends TypeToken<List<TvAllServiceItem>> {}
