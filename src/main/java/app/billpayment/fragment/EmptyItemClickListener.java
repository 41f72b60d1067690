/*
 * Item click listener that ignores clicks; BillPaymentFragment uses it for its customer-code
 * suggestions.
 */
package app.billpayment.fragment;

import android.view.View;
import android.widget.AdapterView;

public class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
