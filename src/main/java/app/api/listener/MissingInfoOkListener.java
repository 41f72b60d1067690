/*
 * No-op click handler for the incomplete-recipient-information dialog's negative button.
 */
package app.api.listener;

import android.view.View;

public class MissingInfoOkListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
