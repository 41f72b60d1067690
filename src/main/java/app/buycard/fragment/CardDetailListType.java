/*
 * Gson type token that carries the generic type List<CardDetail>, so Gson can parse a JSON array
 * of cards.
 */
package app.buycard.fragment;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

public class CardDetailListType extends TypeToken<List<CardDetail>> {

}
