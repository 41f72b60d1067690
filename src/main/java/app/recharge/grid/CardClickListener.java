/*
 * Click handler that reports one card to the selection listener of the CardValueAdapter it was
 * built with; that adapter creates a new one on each bind.
 */
package app.recharge.grid;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;

public class CardClickListener implements View.OnClickListener {
    public final CardValueAdapter adapter;
    public final CardValue cardValue;

    public CardClickListener(CardValueAdapter adapter, CardValue cardValue) {
        this.adapter = adapter;
        this.cardValue = cardValue;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onCardSelected(cardValue);
    }
}
