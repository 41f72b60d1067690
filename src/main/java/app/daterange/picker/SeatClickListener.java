/*
 * Forwards a seat button click to the adapter's listener, passing the current selected index, the
 * clicked row's index and the direction flag.
 */
package app.daterange.picker;

import android.view.View;

public class SeatClickListener implements View.OnClickListener {

    public final SeatListAdapter adapter;

    public SeatClickListener(SeatListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer; onBindViewHolder stores the row position there.
        int index = (int) view.getTag();
        if (adapter.selectListener != null) {
            adapter.selectListener.onSeatSelected(adapter.selectedIndex,index,adapter.isGoing);
        }
    }

}
