/*
 * Handles a tap on a province row. It reads the row's position from the view tag, and only if a
 * listener is set, reports that province, stores the index as selected and redraws all rows.
 */
package app.billing.inquire;

import android.view.View;

public class ProvinceItemClickListener implements View.OnClickListener {

    public final ProvinceAdapter adapter;

    public ProvinceItemClickListener(ProvinceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        if (adapter.listener != null) {
            adapter.listener.onProvinceSelected(adapter.provinces.get(index));
            adapter.selectedPosition = index;
            adapter.notifyDataSetChanged();
        }
    }
}
