/*
 * Gson TypeToken capturing List<TvAllServiceItem> so the element type survives erasure during
 * deserialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class TvAllServiceItemListToken extends TypeToken<List<TvAllServiceItem>> {
}
