/*
 * A click listener whose onClick ignores every click it receives.
 */
package app.ekyc.identity;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // No operation
    }
}
