/*
 * Click listener that does nothing, for dialogs needing no action.
 */
package app.billing.inquire;

import android.view.View;

public class NoOpClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
