/*
 * Click listener whose onClick ignores every click on the view.
 */
package app.booking.ui;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // do nothing
    }
}
