/*
 * Narrows the adapter's list to the items whose name contains the query, then moves the selection
 * index to fit the new rows. Filter runs performFiltering off the UI thread and publishResults on
 * it, and only publishResults changes adapter state.
 */
package app.mm.register.ui;

import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.EkycMapProvinceData;

import java.util.ArrayList;

import app.util2.WalletUtils;

/**
 * Filters provinces by name, with or without diacritics.
 */
public class ProvinceFilter extends Filter {
    public final ProvinceAdapter adapter;
    public ProvinceFilter(ProvinceAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String charString = constraint.toString();
        FilterResults filterResults = new FilterResults();
        // An empty query brings back the whole original list.
        if (charString.isEmpty()) {
            filterResults.values = adapter.originalList;
            filterResults.count = adapter.originalList.size();
        } else {
            ArrayList<EkycMapProvinceData> filteredList = new ArrayList<>();
            for (EkycMapProvinceData data : adapter.originalList) {
                String stateName = data.getName();
                // Both sides are lowercased, and the second test compares them again with
                // diacritics removed from both the name and the query.
                if (stateName.toLowerCase().contains(charString.toLowerCase())
                        || WalletUtils.removeDiacritics(stateName).toLowerCase().contains(WalletUtils.removeDiacritics(charString).toLowerCase())) {
                    filteredList.add(data);
                }
            }
            filterResults.values = filteredList;
            filterResults.count = filteredList.size();
        }
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults filterResults) {
        adapter.filteredList.clear();
        adapter.filteredList.addAll((ArrayList<EkycMapProvinceData>) filterResults.values);
        // Positions shift after filtering, so the index is searched afresh; e.g. an item third in
        // the full list but alone in the results gets index 0, and if it is absent, NO_POSITION
        // hides every check icon.
        if (adapter.selectedProvince != null) {
            adapter.selectedPosition = RecyclerView.NO_POSITION;
            int position = 0;
            for (EkycMapProvinceData data_ : adapter.filteredList) {
                if (data_.getCode().equalsIgnoreCase(adapter.selectedProvince.getCode())) {
                    adapter.selectedPosition = position;
                    break;
                }
                position++;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
