/*
 * Forwards a tap on a remind row to the adapter's select listener, passing the item at the
 * captured position.
 */
package app.ui.autopay;

import android.view.View;

public class ItemSelectClickListener implements View.OnClickListener
{
    public final RemindAdapter adapter;
    public final int position;

    public ItemSelectClickListener(RemindAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // The position is fixed when the listener is created, so on click it indexes whatever item
        // the list holds at that slot.
        if (adapter.selectListener != null)
        {
            adapter.selectListener.onItemSelected(adapter.remindItems.get(position));
        }
    }
}
