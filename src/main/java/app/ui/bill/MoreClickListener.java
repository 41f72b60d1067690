/*
 * Forwards taps on a row's more area to that row's BillDetailListener.onPickDetail with its bound
 * bill, so the row must be bound before it is tapped.
 */
package app.ui.bill;

import android.view.View;

public class MoreClickListener implements View.OnClickListener {
    public final BillDetailView view;

    public MoreClickListener(BillDetailView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.listener.onPickDetail(this.view.billDetail);
    }
}
