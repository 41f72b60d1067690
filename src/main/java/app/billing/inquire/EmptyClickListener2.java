/*
 * Click listener that does nothing, for places that need a listener but no action.
 */
package app.billing.inquire;

import android.view.View;

public class EmptyClickListener2 implements View.OnClickListener {
    public EmptyClickListener2() {
        // no-op
    }

    @Override
    public void onClick(View v) {
        // no-op
    }
}
