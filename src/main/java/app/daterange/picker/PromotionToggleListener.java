/*
 * Clears every flag in the adapter's selected array, then sets the flag at the captured position.
 * It passes one less than that position to calcList.setKhuyenMaiNumber, then notifies the
 * adapter's listener and redraws the list.
 */
package app.daterange.picker;

import android.view.View;

public class PromotionToggleListener implements View.OnClickListener {
    public final DiscountAdapter adapter;
    public final int position;

    public PromotionToggleListener(DiscountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < adapter.selected.length; i++) {
            adapter.selected[i] = false;
        }
        if (!adapter.selected[position]) {
            adapter.selected[position] = true;
            // Example: position 3 passes 2.
            adapter.calcList.setKhuyenMaiNumber(position - 1);
        }

        adapter.listener.onClick();
        adapter.notifyDataSetChanged();
    }
}
