/*
 * Click handler for a location row. It reads the row's Integer position tag and passes the
 * adapter's area and the filtered location at that position to the adapter's listener. Nothing is
 * sent when no listener is set.
 */
package app.vna.ui.address;

import android.view.View;

public class LocationClickListener implements View.OnClickListener {

    public final LocationAdapter adapter;

    public LocationClickListener(LocationAdapter locationAdapter) {

        this.adapter = locationAdapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (null != adapter.listener) {
            adapter.listener.onLocationSelected(adapter.area, adapter.filteredLocations.get(position));
        }
    }
}
