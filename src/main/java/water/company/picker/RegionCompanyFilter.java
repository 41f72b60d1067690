/*
 * Search filter for RegionCompanyAdapter. performFiltering builds a new list from the adapter's
 * full company list that keeps only the adapter's current region, narrowed by the search text when
 * there is any. publishResults swaps that list into the adapter and redraws it.
 */
package water.company.picker;

import android.widget.Filter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util2.WalletUtils;

public class RegionCompanyFilter extends Filter
{
    public final RegionCompanyAdapter adapter;

    public RegionCompanyFilter(RegionCompanyAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        List<WaterCompany> filteredList = new ArrayList<>();
        // A null or empty constraint restores every company in the current region, the same set
        // the constructor builds.
        if (constraint == null || constraint.length() == 0) {
            for (WaterCompany company : adapter.companies) {
                if (company.getRegion() == adapter.region) {
                    filteredList.add(company);
                }
            }
        }
        else {
            for (WaterCompany company : adapter.companies) {
                // The region must match, and either the name or the code, with diacritics removed
                // and lowercased, must pass containsNormalized against the constraint.
                if (company.getRegion() == adapter.region &&
                    (AppHelper.containsNormalized(constraint, WalletUtils.removeDiacritics(company.getCompanyName()).toLowerCase()) ||
                    AppHelper.containsNormalized(constraint, WalletUtils.removeDiacritics(company.getCompanyCode()).toLowerCase())))
                {
                    filteredList.add(company);
                }
            }
        }
        filterResults.values = filteredList;
        filterResults.count = filteredList.size();

        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults filterResults) {
        // Runs on the UI thread and replaces the adapter's list with the new one built by
        // performFiltering, so positions used by click tags refer to this list after the refresh.
        this.adapter.filteredCompanies = (List<WaterCompany>) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
