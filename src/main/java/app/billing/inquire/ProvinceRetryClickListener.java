/*
 * Empty click listener passed to the offline dialog in RemindItemHandler.
 */
package app.billing.inquire;

import android.view.View;

public class ProvinceRetryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
