/*
 * Gson type token carrying List<CardDetail>, so JSON arrays deserialize into a typed list.
 */
package app.payment.result2;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

public class CardDetailListToken extends TypeToken<List<CardDetail>> {
}
