/*
 * Empty click listener given to the button of the reminder list's no-network alert.
 */
package app.billing.inquire;

import android.view.View;

public class RemindDismissListener implements View.OnClickListener {
    public RemindDismissListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
