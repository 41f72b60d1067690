/*
 * View click listener whose onClick ignores the click and does nothing.
 */
package app.wallet.history;

import android.view.View;

public class WalletNoopClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {}
}
