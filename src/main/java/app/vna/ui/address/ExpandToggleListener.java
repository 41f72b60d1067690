/*
 * Click handler for a group's collapse icon. It reads the row position from the icon's Integer tag
 * and inverts that position's entry in the adapter's expandedStates. It then calls
 * notifyItemChanged so onBindViewHolder redraws the row as shown or hidden.
 */
package app.vna.ui.address;

import android.view.View;

public class ExpandToggleListener implements View.OnClickListener {
    public final AreaGroupAdapter adapter;

    public ExpandToggleListener(AreaGroupAdapter areaGroupAdapter) {

        this.adapter = areaGroupAdapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The tag must be an Integer set during bind, and the map must hold an entry for that
        // position, since the value is unboxed to a boolean.
        boolean isExpanded = adapter.expandedStates.get(position);
        adapter.expandedStates.put(position, !isExpanded);
        adapter.notifyItemChanged(position);
    }
}
