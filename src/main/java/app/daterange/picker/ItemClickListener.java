/*
 * Click listener that reports a fixed row position of a ToaXeAdapter to the adapter's current
 * selection listener, without changing the highlight itself.
 */
package app.daterange.picker;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final ToaXeAdapter adapter;
    public final int position;

    public ItemClickListener(ToaXeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemSelected(position);
    }
}
