/*
 * Click listener with an empty body, used as the retry button action of the bank-config failure
 * dialog.
 */
package app.electric.payment;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
