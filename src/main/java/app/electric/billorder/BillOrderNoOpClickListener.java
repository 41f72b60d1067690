/*
 * Click listener whose onClick does nothing with the clicked view.
 */
package app.electric.billorder;

import android.view.View;

public class BillOrderNoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
