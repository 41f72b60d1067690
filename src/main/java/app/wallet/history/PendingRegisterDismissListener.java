/*
 * Click listener with an empty onClick, given to the register-pending dialog's button listener.
 */
package app.wallet.history;

import android.view.View;

public class PendingRegisterDismissListener implements View.OnClickListener
{
    public PendingRegisterDismissListener() {}

    @Override
    public void onClick(View v) {
    }
}
