/*
 * A click listener that does nothing; RemindItemClickListener uses it for a dialog button.
 */
package app.electric.payment;

import android.view.View;

public class EmptyClickListener4 implements View.OnClickListener {
    public EmptyClickListener4() {
    }

    @Override
    public void onClick(View v) {
    }
}
