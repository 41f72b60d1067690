/*
 * Click listener with an empty onClick, so clicks have no effect.
 */
package app.billing.inquire;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
