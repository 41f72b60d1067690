/*
 * Click listener with an empty handler, so clicks on its view have no effect.
 */
package app.electric.payment.step;

import android.view.View;

public class NoOpClickListenerTwo implements View.OnClickListener {
    public NoOpClickListenerTwo() {
    }

    @Override
    public void onClick(View v) {
    }
}
