/*
 * Handles a tap on a region company row. The tag position is looked up in the adapter's current
 * filtered list, and that company is reported to the adapter's listener when it is set.
 */
package water.company.picker;

import android.view.View;

public class RegionClickListener implements View.OnClickListener
{
    public final RegionCompanyAdapter adapter;

    public RegionClickListener(RegionCompanyAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        RegionCompanyAdapter.RegionCompanySelectListener listener = adapter.listener;
        if (listener != null) {
            listener.onCompanySelected(adapter.filteredCompanies.get(position));
        }
    }
}
