/*
 * Lowers the owning counter by one per click, shows the new count and notifies its amount listener
 * with false; a zero count or absent listener leaves everything unchanged.
 */
package app.payment.detail.fragments;

import android.view.View;

/**
 * this is helper class for {@link AmountCounterView}.
 */
public class DecrementClickListener implements View.OnClickListener {
    public final AmountCounterView owner;

    public DecrementClickListener(AmountCounterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.count > 0 && owner.amountListener != null) {
            owner.count--;
            owner.countText.setText(String.valueOf(owner.count));
            owner.amountListener.onAmountChanged(owner.amount, false);
        }
    }
}
