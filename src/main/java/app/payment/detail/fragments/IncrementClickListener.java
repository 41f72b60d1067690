/*
 * Raises the owning counter by one per click, shows the new count and notifies its listener with
 * true; without a listener, nothing changes.
 */
package app.payment.detail.fragments;

import android.view.View;

public class IncrementClickListener implements View.OnClickListener {
    public final AmountCounterView owner;

    public IncrementClickListener(AmountCounterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.amountListener != null) {
            owner.count++;
            owner.countText.setText(String.valueOf(owner.count));
            owner.amountListener.onAmountChanged(owner.amount, true);
        }
    }
}
