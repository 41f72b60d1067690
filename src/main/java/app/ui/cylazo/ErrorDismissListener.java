/*
 * Click listener the voucher fragment attaches when no card id was entered.
 */
package app.ui.cylazo;

import android.view.View;

public class ErrorDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
