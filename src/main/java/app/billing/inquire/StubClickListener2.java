/*
 * Click listener with an empty onClick, so taps have no effect.
 */
package app.billing.inquire;

import android.view.View;

public class StubClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // no-op
    }
}
