package app.payment.confirm;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

/**
 * Parameterizes com.google.gson.reflect.TypeToken with List<CardDetail> and declares no members of its own.
 */
public class CardDetailListTypeB extends com.google.gson.reflect.TypeToken<List<CardDetail>> {
}
