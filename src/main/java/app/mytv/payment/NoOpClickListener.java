/*
 * A View.OnClickListener whose onClick ignores the clicked view and does nothing.
 */
package app.mytv.payment;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // No operation
    }
}
