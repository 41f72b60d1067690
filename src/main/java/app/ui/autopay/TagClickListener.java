/*
 * Reports a tapped province row to the province adapter's listener.
 */
package app.ui.autopay;

import android.view.View;

public class TagClickListener implements View.OnClickListener
{
    public final ProvinceAdapter owner;

    public TagClickListener(ProvinceAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // The clicked row's position is stored as the view's tag
        int position = (Integer) v.getTag();
        if (owner.listener != null)
        {
            // The position indexes filteredProvinces, not the full list, so it must match the
            // row's place in the filtered view. With no listener set, nothing happens.
            owner.listener.onProvinceSelected(owner.filteredProvinces.get(position));
        }
    }
}
