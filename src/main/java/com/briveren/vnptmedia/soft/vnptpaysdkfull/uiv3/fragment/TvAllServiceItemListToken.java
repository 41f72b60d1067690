package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import java.util.List;

import p.o.d.e0.a;

/**
 * Subclassing keeps List<TvAllServiceItem>, element type included, readable at runtime despite
 * erasure.
 */
public class TvAllServiceItemListToken extends a<List<TvAllServiceItem>> {
}
