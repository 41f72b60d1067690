/*
 * Toggles a card-purchase row between used and unused and keeps the saved JSON list of used cards
 * in step. It flips the flag and rebuilds a CardDetail from the '#'-separated detail. If the row
 * is now used it appends that card; otherwise it removes the first stored card with the same PIN
 * and transaction id. Preferences are reached through HistoryCallback.fragment, and the row is
 * rebound at the end in every case.
 */
package app.history.topup.ui;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.core.notify.store.AppPreferences;

public class UseCardToggleClickListener implements View.OnClickListener {
    public final BuyCardHistoryAdapter adapter;

    public UseCardToggleClickListener(BuyCardHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        boolean isUse = adapter.items.get(position).isUse();
        adapter.items.get(position).setUse(!isUse);
        // If there is no callback, the flag still flips in memory but nothing is saved.
        TransactionHistoryAdapter.AdapterCallback callback = ((FlatListenerHolder) adapter.listener).parent.callback;
        if (callback != null) {
            // Works only when the callback is a TransactionHistoryFragment.HistoryCallback; the
            // cast throws otherwise.
            AppPreferences preferenceHelper = ((TransactionHistoryFragment.HistoryCallback) callback).fragment.preferenceHelper;

            TransactionHistory transactionHistory = adapter.items.get(position);
            String strLatestCard = preferenceHelper.getKeyRecentBuyCard();

            String[] array = transactionHistory.getDetail().split("#", -1);

            // BANK_PAYMENT takes the transaction's own id; other types take detail field 3, or an
            // empty id when there are three or fewer fields. TransactionHistoryFragment matches
            // saved cards against this id.
            String transId = transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT") ? transactionHistory.getTransactionId() : (array.length > 3 ? array[3] : "");
            String seri = "";
            String pin = "";
            String serviceId = "";
            // Offsets follow the field count as in HistoryCallback.sendInfo: seven or more fields
            // use indexes 4 to 6, and exactly six use 3 to 5.
            if (array.length > 6) {
                seri = array[4];
                pin = array[5];
                serviceId = array[6];
            } else if (array.length > 5) {
                seri = array[3];
                pin = array[4];
                serviceId = array[5];
            }
            CardDetail cardDetail = new CardDetail();
            cardDetail.setPinCode(pin);
            cardDetail.setSerial(seri);
            cardDetail.setExpiredDate(serviceId);
            cardDetail.setTransactionId(transId);

            if (!TextUtils.isEmpty(strLatestCard)) {

                Type cardListType = new CardDetailListTypeToken().getType();
                ArrayList<CardDetail> cards = new Gson().fromJson(strLatestCard, cardListType);

                if (transactionHistory.isUse()) {
                    cards.add(cardDetail);
                    preferenceHelper.setKeyRecentBuyCard(new Gson().toJson(cards));
                } else {
                    int cardPosToRemove = -1;
                    if (cards.size() > 0) {
                        for (int i = 0; i < cards.size(); i++) {
                            // Matches PIN and transaction id ignoring case and removes only the
                            // first hit, so a duplicate entry stays stored.
                            if (cards.get(i).getPinCode().equalsIgnoreCase(pin) && cards.get(i).getTransactionId().equalsIgnoreCase(transId)) {
                                cardPosToRemove = i;
                                break;
                            }
                        }
                        if (cardPosToRemove >= 0) {
                            cards.remove(cardPosToRemove);
                        }
                    }
                    preferenceHelper.setKeyRecentBuyCard(new Gson().toJson(cards));

                }
            } else {
                // With no stored list, unmarking has nothing to remove, so only marking a card
                // writes a new one-card list.
                if (transactionHistory.isUse()) {
                    List<CardDetail> cards = new ArrayList<>();
                    cards.add(cardDetail);
                    preferenceHelper.setKeyRecentBuyCard(new Gson().toJson(cards));
                }
            }
        }
        adapter.notifyItemChanged(position);
    }
}
