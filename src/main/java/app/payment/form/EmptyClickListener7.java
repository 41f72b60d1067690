/*
 * onClick has an empty body, so clicks on the view do nothing.
 */
package app.payment.form;

import android.view.View;

public class EmptyClickListener7 implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
