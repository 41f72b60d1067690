/*
 * Click listener bound to one passenger row that opens the seat-selection dialog for the return
 * leg, using the return train's code and seat list from the adapter's search data.
 */
package app.daterange.picker;

import android.view.View;

import p.o.c.w.JsonUtils;

public class BackWayClickListener implements View.OnClickListener {
    public final PassengerAdapter adapter;
    public final int position;

    public BackWayClickListener(PassengerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The return leg is reached through searchTrain.getBackWay() on every click, so the dialog
        // uses the data as it stands at click time.
        JsonUtils.showSeatSelection(adapter.context, position, adapter.searchTrain.getBackWay().getVimoTrain().getMacTau(), adapter.searchTrain.getBackWay().getSeatArrayList(), false, adapter);
    }
}
