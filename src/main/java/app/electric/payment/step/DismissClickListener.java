/*
 * Click handler whose onClick is empty, so a click has no effect.
 */
package app.electric.payment.step;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
