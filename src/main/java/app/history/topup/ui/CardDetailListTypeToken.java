package app.history.topup.ui;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.ArrayList;

// For parsing the Json we stored, so that we can get back the card obj list
public class CardDetailListTypeToken extends TypeToken<ArrayList<CardDetail>> {
}
