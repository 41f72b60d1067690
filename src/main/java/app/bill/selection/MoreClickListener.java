/*
 * Passes a BillDetailView's current billDetail to its callback's onDetailSelected; both fields are
 * read at click time, so they reflect the latest bind.
 */
package app.bill.selection;

import android.view.View;

public class MoreClickListener implements View.OnClickListener {

    public final BillDetailView detailView;

    public MoreClickListener(BillDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View view) {
        detailView.callback.onDetailSelected(detailView.billDetail);
    }
}
