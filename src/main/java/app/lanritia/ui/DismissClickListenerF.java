/*
 * Empty click action, given to the OK button of the error-code dialog in
 * PhoneInputFragment.onSuccess.
 */
package app.lanritia.ui;

import android.view.View;

public class DismissClickListenerF implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
