/*
 * Forwards a row click to the adapter's listener with the province at the index stored in the
 * clicked view's tag, which must be an Integer.
 */
package app.ui.lookup;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final ProvinceAdapter adapter;

    public ItemClickListener(ProvinceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        adapter.listener.onProvinceClick(adapter.filteredProvinces.get(index));
    }
}
