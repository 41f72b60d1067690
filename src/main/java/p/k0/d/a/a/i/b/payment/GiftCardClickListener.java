/*
 * Turns a tap on a gift card row into a selection-change request for that row's position.
 */
package p.k0.d.a.a.i.b.payment;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;

public class GiftCardClickListener implements View.OnClickListener {
    public final GiftCardAdapter adapter;

    public GiftCardClickListener(GiftCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        GiftCard giftCard = this.adapter.giftCards.get(position);
        // Only reports the flipped flag. It neither changes isSelected nor notifies the adapter,
        // so the row looks the same until both happen.
        this.adapter.listener.onSelectionChanged(position, !giftCard.isSelected());
    }
}
