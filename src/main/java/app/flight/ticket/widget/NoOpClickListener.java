/*
 * Click listener that does nothing; setting it still makes the view clickable.
 */
package app.flight.ticket.widget;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // no-op
    }
}
