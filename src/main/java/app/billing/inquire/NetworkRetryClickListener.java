/*
 * A click listener handed to the no-network dialog's button wrapper in applyBannerData; its own
 * handler takes no action.
 */
package app.billing.inquire;

import android.view.View;

public class NetworkRetryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
