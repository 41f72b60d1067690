/*
 * Click listener with an empty body, used as the failure dialog's fallback button action.
 */
package app.electric.payment;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
