/*
 * Click handler for the dialog shown when a bill has no amount field; its onClick body is empty.
 */
package app.electric.inquire;

import android.view.View;

public class BillEmptyListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
