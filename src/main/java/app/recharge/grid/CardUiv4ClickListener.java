/*
 * Created by CardUiv4Adapter for each bound item, it passes the card captured at bind time to that
 * adapter's listener, which must be set when a tap arrives.
 */
package app.recharge.grid;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;

public class CardUiv4ClickListener implements View.OnClickListener {
    public final CardUiv4Adapter adapter;
    public final CardValue cardValue;

    public CardUiv4ClickListener(CardUiv4Adapter adapter, CardValue cardValue) {
        this.adapter = adapter;
        this.cardValue = cardValue;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onCardSelected(cardValue);
    }
}
