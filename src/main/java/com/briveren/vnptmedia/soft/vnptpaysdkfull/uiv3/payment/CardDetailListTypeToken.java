/*
 * Captures List<CardDetail> as a Gson type token for deserializing JSON arrays of card details.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class CardDetailListTypeToken extends TypeToken<List<CardDetail>> {}
