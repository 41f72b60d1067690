package app.payment.form;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import java.util.List;

import p.o.d.e0.a;

/**
 * Fixes the type argument List<TvAllServiceItem> in a concrete subclass of a.
 */
public class TvAllServiceListType extends a<List<TvAllServiceItem>> {}
