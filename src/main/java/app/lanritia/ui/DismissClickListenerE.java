/*
 * Empty click action, given to the negative button of the service-config dialog in
 * PhoneInputFragment.onSuccess.
 */
package app.lanritia.ui;

import android.view.View;

public class DismissClickListenerE implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
