/*
 * Click listener with an empty onClick, given to the update-pending dialog's button listener.
 */
package app.wallet.history;

import android.view.View;

public class PendingUpdateDismissListener implements View.OnClickListener
{
    public PendingUpdateDismissListener() {}

    @Override
    public void onClick(View v) {
    }
}
