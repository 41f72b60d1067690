/*
 * Provides a click listener that ignores every click on its view.
 */
package app.electric.payment.step;

import android.view.View;

public class NoOpViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
