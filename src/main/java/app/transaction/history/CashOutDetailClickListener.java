/*
 * Click listener whose onClick does nothing, so clicks are ignored.
 */
package app.transaction.history;

import android.view.View;

public class CashOutDetailClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
