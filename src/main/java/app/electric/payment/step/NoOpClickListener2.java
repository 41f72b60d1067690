/*
 * Click listener whose handler does nothing, for places where a listener object is required.
 */
package app.electric.payment.step;

import android.view.View;

public class NoOpClickListener2 implements View.OnClickListener {
    public NoOpClickListener2() {
    }

    @Override
    public void onClick(View v) {
    }
}
