/*
 * Click listener whose onClick ignores the clicked view and does nothing.
 */
package app.electric.billorder;

import android.view.View;

public class BillOrderNoOpClickListenerAlt implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
