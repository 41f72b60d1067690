/*
 * Carries the generic type List<CardDetail> at runtime so Gson can parse a JSON array into card
 * details.
 */
package app.payment.result2;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class CardListTypeToken extends TypeToken<List<CardDetail>> {
}
