/*
 * A click listener with an empty onClick, given to ConfirmBankOtpListener's dialog when building
 * the failure message throws.
 */
package app.loan.listeners;

import android.view.View;

public class OtpFailClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
