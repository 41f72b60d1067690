/*
 * Click listener with an empty constructor and an onClick that does nothing.
 */
package app.billing.inquire;

import android.view.View;

public class NoopClickListener2 implements View.OnClickListener {
    public NoopClickListener2() {
        // no-op
    }

    @Override
    public void onClick(View v) {
        // no-op
    }
}
