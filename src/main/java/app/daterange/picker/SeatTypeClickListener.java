/*
 * On click, opens seat selection with the stored id, the train code and seat list of searchTrain's
 * getGoWay leg, a true flag, and the host adapter itself. All of these values are read from the
 * host at click time.
 */
package app.daterange.picker;

import android.view.View;

import p.o.c.w.JsonUtils;

public class SeatTypeClickListener implements View.OnClickListener {
    public final PassengerAdapter host;
    public final int id;

    public SeatTypeClickListener(PassengerAdapter host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        JsonUtils.showSeatSelection(host.context, this.id, host.searchTrain.getGoWay().getVimoTrain().getMacTau(), host.searchTrain.getGoWay().getSeatArrayList(), true, host);
    }
}
