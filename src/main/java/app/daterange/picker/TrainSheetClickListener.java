/*
 * Forwards a tap on a TrainSheetAdapter row to the adapter's listener, using the position in the
 * row's tag, then redraws all rows. The listener is not null-checked, so it must be set before any
 * tap.
 */
package app.daterange.picker;

import android.view.View;

public class TrainSheetClickListener implements View.OnClickListener {

    public final TrainSheetAdapter adapter;

    public TrainSheetClickListener(final TrainSheetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        final int pos = (Integer) v.getTag();
        adapter.listener.onSheetSelected(pos);
        adapter.notifyDataSetChanged();
    }
}
