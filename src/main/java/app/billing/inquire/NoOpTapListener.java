/*
 * Click listener whose onClick does nothing, for buttons that need a listener.
 */
package app.billing.inquire;

import android.view.View;

public class NoOpTapListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // No operation
    }
}
