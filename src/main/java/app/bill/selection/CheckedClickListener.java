/*
 * Row click handler installed by BillDetailView.bindSelectable; it calls the callback's onMore
 * only when the row was bound as selectable, using the flag and callback captured when it was
 * created.
 */
package app.bill.selection;

import android.view.View;

public class CheckedClickListener implements View.OnClickListener {

    public final BillDetailView.BillDetailCallback callback;
    public final boolean selectable;

    public CheckedClickListener(boolean selectable, BillDetailView.BillDetailCallback callback) {
        this.selectable = selectable;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (selectable) {
            callback.onMore();
        }
    }
}
