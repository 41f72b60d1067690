/*
 * Click listener whose onClick ignores the click and does nothing.
 */
package app.flight.filter;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {}
}
