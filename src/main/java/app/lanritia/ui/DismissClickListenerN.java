/*
 * Empty click action, given to the negative button of the dialog built by showOpenAppDialog.
 */
package app.lanritia.ui;

import android.view.View;

public class DismissClickListenerN implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
