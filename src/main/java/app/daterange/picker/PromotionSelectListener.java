/*
 * Makes the clicked position the adapter's only selected entry, passes one less than that position
 * to calcList.setKhuyenMaiNumber, notifies the adapter's listener, then redraws the list.
 */
package app.daterange.picker;

import android.view.View;

public class PromotionSelectListener implements View.OnClickListener {
    public final DiscountAdapter adapter;
    public final int position;

    public PromotionSelectListener(DiscountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < adapter.selected.length; i++) {
            adapter.selected[i] = false;
        }
        adapter.selected[position] = true;

        // Position 1 passes 0, and position 0 passes -1.
        adapter.calcList.setKhuyenMaiNumber(position - 1);
        adapter.listener.onClick();
        adapter.notifyDataSetChanged();
    }
}
