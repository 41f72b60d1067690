/*
 * Empty click handler for the dialog shown when the school list request fails.
 */
package app.ui.lookup;

import android.view.View;

public class ProvinceFailRetryListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
