/*
 * A click listener with an empty onClick, so clicks have no effect.
 */
package app.electric.payment;

import android.view.View;

public class EmptyClickListener2 implements View.OnClickListener {
    public EmptyClickListener2() {
    }

    @Override
    public void onClick(View v) {
    }

}
