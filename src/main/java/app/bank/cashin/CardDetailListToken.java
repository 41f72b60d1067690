/*
 * Subclassing TypeToken keeps the List<CardDetail> type argument at runtime, so Gson can
 * deserialize a JSON array into that list type.
 */
package app.bank.cashin;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class CardDetailListToken extends TypeToken<List<CardDetail>> {}
