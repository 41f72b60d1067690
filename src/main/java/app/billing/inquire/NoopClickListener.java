/*
 * Implements View.OnClickListener with an onClick that does nothing.
 */
package app.billing.inquire;

import android.view.View;

public class NoopClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
