package app.payment.form;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Fixes the type argument List<CardDetail> in a concrete subclass of TypeToken.
 */
public class CardDetailListType extends TypeToken<List<CardDetail>> {}
