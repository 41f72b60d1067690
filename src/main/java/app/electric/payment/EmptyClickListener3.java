/*
 * A click listener that ignores every click; onClick has an empty body.
 */
package app.electric.payment;

import android.view.View;

public class EmptyClickListener3 implements View.OnClickListener {
    public EmptyClickListener3() {
    }

    @Override
    public void onClick(View v) {
    }

}
