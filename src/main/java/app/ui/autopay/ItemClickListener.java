/*
 * Forwards a tap on a remind row to the adapter's item listener, passing the item at the position
 * captured when the listener was created.
 */
package app.ui.autopay;

import android.view.View;

public class ItemClickListener implements View.OnClickListener
{
    public final RemindAdapter adapter;
    public final int position;

    public ItemClickListener(RemindAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // With no listener set, the tap is ignored.
        if (adapter.itemListener != null)
        {
            adapter.itemListener.onItemClicked(adapter.remindItems.get(position));
        }
    }
}
