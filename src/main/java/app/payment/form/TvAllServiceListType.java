package app.payment.form;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Fixes the type argument List<TvAllServiceItem> in a concrete subclass of TypeToken.
 */
public class TvAllServiceListType extends TypeToken<List<TvAllServiceItem>> {}
