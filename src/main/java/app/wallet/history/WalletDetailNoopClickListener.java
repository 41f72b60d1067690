/*
 * Click listener with an empty onClick; showLimitDialog passes it to the account setup dialog.
 */
package app.wallet.history;

import android.view.View;

public class WalletDetailNoopClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {}
}
