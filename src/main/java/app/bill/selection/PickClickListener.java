/*
 * Default row click handler of BillDetailView. When the row is selectable, it redraws the pick
 * icon from the current checked flag without toggling it and then calls callback.onMore; a row
 * that is not selectable ignores the click. The flag and callback are read from the view at click
 * time.
 */
package app.bill.selection;

import android.view.View;

import app.res2.AppResources;

public class PickClickListener implements View.OnClickListener {
    public final BillDetailView detailView;

    public PickClickListener(BillDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View view) {
        // nếu có chọn
        if (detailView.selectable) {
            if (detailView.checked == true) {
                detailView.pickIcon.setImageBitmap(null);
                detailView.pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_history_checked);
            } else {
                detailView.pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_history_uncheck);
            }
            detailView.callback.onMore();
        }
    }
}
