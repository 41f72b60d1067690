package app.sdk.wallet.client.core.ui.listener;

import android.view.View;

/**
 * Button of a cash-out result dialog (ActivityCashoutOtpConfirm): the dialog closes and the user
 * stays on the OTP screen.
 */
public class RejectedClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
