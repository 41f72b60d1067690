package app.payment.form;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

import p.o.d.e0.a;

/**
 * Fixes the type argument List<CardDetail> in a concrete subclass of a.
 */
public class CardDetailListType extends a<List<CardDetail>> {}
