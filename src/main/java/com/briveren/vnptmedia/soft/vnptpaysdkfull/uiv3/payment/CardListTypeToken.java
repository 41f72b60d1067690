package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

import p.o.d.e0.TypeToken;

public class CardListTypeToken extends TypeToken<List<CardDetail>> {}
