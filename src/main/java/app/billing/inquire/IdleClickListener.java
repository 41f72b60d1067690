/*
 * Click listener whose onClick returns at once without any effect.
 */
package app.billing.inquire;

import android.view.View;

public class IdleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
