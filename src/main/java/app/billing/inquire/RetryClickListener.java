/*
 * Click listener whose onClick ignores the view and does nothing.
 */
package app.billing.inquire;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public RetryClickListener() {
    }

    @Override
    public void onClick(View view) {

    }
}
