/*
 * Handles a tap on one row of a StringListAdapter by making that row the selection.
 */
package app.flight.ticket.list;

import android.view.View;

public class TicketPositionClickListener implements View.OnClickListener {

    public final StringListAdapter adapter;
    public final int position;

    @Override
    public void onClick(android.view.View v) {
        adapter.selectedIndex = position;
        // Reads the string from the adapter's current items at click time, using the position
        // captured when the row was bound.
        adapter.selectedItem = adapter.items.get(adapter.selectedIndex);
        // Rebinding every row moves the marker image from the old selection to the new one.
        adapter.notifyDataSetChanged();
    }

    public TicketPositionClickListener(StringListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
}
