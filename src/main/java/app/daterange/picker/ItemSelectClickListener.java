/*
 * Handles a tap on a CustomerTypeAdapter row. It reads the row position from the view's Integer
 * tag and, when a listener is set, reports the adapter's selectedPosition and the customer type at
 * that position. It then rebinds every row.
 */
package app.daterange.picker;

import android.view.View;

public class ItemSelectClickListener implements View.OnClickListener {

    public final CustomerTypeAdapter adapter;

    public ItemSelectClickListener(final CustomerTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        final int pos = (Integer) v.getTag();
        if(adapter.listener != null) {
            adapter.listener.onTypeSelected(adapter.selectedPosition, adapter.customerTypes.get(pos));
        }
        adapter.notifyDataSetChanged();
    }
}
