/*
 * A click listener with an empty onClick, given to ConfirmBankOtpListener's normal failure dialog.
 */
package app.loan.listeners;

import android.view.View;

public class OtpResultClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
