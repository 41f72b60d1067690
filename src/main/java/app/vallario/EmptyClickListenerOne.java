/*
 * Click listener whose onClick has no effect at all.
 */
package app.vallario;

import android.view.View;

public class EmptyClickListenerOne implements View.OnClickListener {

    public EmptyClickListenerOne() {
    }

    @Override
    public void onClick(final View v) {

    }
}
