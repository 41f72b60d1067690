/*
 * View.OnClickListener whose onClick has no body and ignores its view.
 */
package app.billing.inquire;

import android.view.View;

public class EmptyClickListenerC2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
