/*
 * Click listener whose onClick ignores the click and changes nothing.
 */
package app.wallet.history;

import android.view.View;

public class WalletNoOpClickListenerH implements View.OnClickListener {
@Override
    public void onClick(View v) {
    // No operation
}
}
