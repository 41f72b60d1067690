/*
 * Handles taps on a bill row by flipping its checked flag and icon, then reporting the new state
 * and the row index to the row's listener.
 */
package app.ui.bill;

import android.view.View;

import app.res2.DrawableResources;

public class ToggleClickListener implements View.OnClickListener {
    public final BillDetailView view;

    public ToggleClickListener(BillDetailView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Non-selectable rows ignore taps and send no callback.
        if (view.selectable) {
            view.checked = !view.checked;
            if (view.checked) {
                view.checkImage.setImageBitmap(null);
                view.checkImage.setBackgroundResource(DrawableResources.ic_history_checked);
            } else {
                view.checkImage.setBackgroundResource(DrawableResources.ic_history_uncheck);
            }
            view.listener.onPickDetailChanged(view.billDetail, view.checked, view.index);
        }
    }
}
