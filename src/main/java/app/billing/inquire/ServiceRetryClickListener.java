/*
 * Empty click listener for ServiceRemindHandler's offline network dialog.
 */
package app.billing.inquire;

import android.view.View;

public class ServiceRetryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
