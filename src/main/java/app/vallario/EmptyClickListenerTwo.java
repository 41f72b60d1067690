/*
 * Click listener whose onClick has no effect at all.
 */
package app.vallario;

import android.view.View;

public class EmptyClickListenerTwo implements View.OnClickListener {

    public EmptyClickListenerTwo() {
    }

    @Override
    public void onClick(final View v) {

    }
}
