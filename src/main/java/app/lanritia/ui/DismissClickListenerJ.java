/*
 * Empty click action, given to the OK button of the null-response dialog in
 * PhoneInputFragment.onFailure.
 */
package app.lanritia.ui;

import android.view.View;

public class DismissClickListenerJ implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
