/*
 * Another click listener with an empty onClick, used by the auto-pay information dialog.
 */
package app.electric.billing.ui;

import android.view.View;

public class NoOpDialogClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
