/*
 * Click handler for the dialog from the second response-code check; its onClick body is empty.
 */
package app.electric.inquire;

import android.view.View;

public class BillPendingListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
