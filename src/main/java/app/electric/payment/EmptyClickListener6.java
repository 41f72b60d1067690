/*
 * A click listener with an empty onClick that has no effect.
 */
package app.electric.payment;

import android.view.View;

public class EmptyClickListener6 implements View.OnClickListener {
    public EmptyClickListener6() {
    }

    @Override
    public void onClick(View v) {
    }

}
