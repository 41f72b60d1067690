/*
 * A click listener whose onClick ignores the clicked view entirely.
 */
package app.electric.payment;

import android.view.View;

public class EmptyClickListener5 implements View.OnClickListener {
    public EmptyClickListener5() {
    }

    @Override
    public void onClick(View v) {
    }

}
