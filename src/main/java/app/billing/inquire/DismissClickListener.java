/*
 * Click listener with an empty onClick, so clicks on its view have no effect.
 */
package app.billing.inquire;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
