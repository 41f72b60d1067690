/*
 * Empty click handler for the dialog shown when the school list data is empty.
 */
package app.ui.lookup;

import android.view.View;

public class ProvinceExceptionRetryListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
