/*
 * A second Gson type token for List<CardDetail>, interchangeable with the card-detail token.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class CardListTypeToken extends TypeToken<List<CardDetail>> {}
