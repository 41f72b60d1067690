/*
 * View.OnClickListener whose onClick is empty, so clicks have no effect.
 */
package app.billing.inquire;

import android.view.View;

public class EmptyClickListener3 implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
