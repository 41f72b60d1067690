/*
 * Supplies a filterable list of water companies to a list view, showing each company's name in one
 * inflated row. The adapter holds the full list and a current filtered list. The count, item and
 * view methods all read the filtered list, which starts as the same list object as the full one.
 * The filter returned by getFilter matches the typed text against each company's name and code,
 * then swaps in the filtered list and notifies observers so the view redraws.
 */
package app.payment.webview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import java.util.ArrayList;
import java.util.List;

import app.res2.R;
import app.util.AppHelper;
import app.util2.WalletUtils;

public class WaterCompanyAdapter extends BaseAdapter implements Filterable {

    public BaseActivity activity;
    public List<WaterCompany> allCompanies;
    /**
     * Starts as the same reference as allCompanies and is later replaced by whatever
     * publishResults receives; every position-based method indexes into this list.
     */
    public List<WaterCompany> filteredCompanies;
    /**
     * Created on the first getView call from the activity's system service and reused afterwards.
     */
    public LayoutInflater inflater;

    public WaterCompanyAdapter(List<WaterCompany> allCompanies, BaseActivity activity) {
        this.allCompanies = allCompanies;
        this.activity = activity;
        this.filteredCompanies = allCompanies;
    }

    @Override
    public int getCount() {
        return filteredCompanies.size();
    }


    @Override
    public Filter getFilter() {
        // Each call returns a new Filter; per the Android Filter contract, performFiltering runs
        // on a worker thread and publishResults on the UI thread.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null or empty query hands back the full list itself rather than a copy, so
                // filteredCompanies points at allCompanies again.
                if (constraint == null || constraint.length() == 0) {
                    filterResults.values = allCompanies;
                    filterResults.count = allCompanies.size();
                } else {

                    List<WaterCompany> stringFilterList = new ArrayList<>();
                    for (WaterCompany water : allCompanies) {
                        // A company is kept when containsNormalized matches the query against
                        // either its name or its code, each with diacritics removed and
                        // lowercased; kept entries stay in the order of allCompanies.
                        if (AppHelper.containsNormalized(constraint,
                                WalletUtils.removeDiacritics(water.getCompanyName()).toLowerCase())
                                || AppHelper.containsNormalized(constraint,
                                WalletUtils.removeDiacritics(water.getCompanyCode()).toLowerCase())) {
                            stringFilterList.add(water);
                        }
                    }
                    filterResults.values = stringFilterList;
                    filterResults.count = stringFilterList.size();
                }
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The cast is unchecked because FilterResults.values is typed Object; both
                // branches of performFiltering store a List of WaterCompany.
                filteredCompanies = (List<WaterCompany>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return filteredCompanies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position in the filtered list, so the same company gets a different
        // id when the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View vi = convertView;
        // A recycled row is reused as it is, and only its name text is rebound below.
        if (vi == null)
            vi = inflater.inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.item_water_company_layout, null);
        final TextView waterCompanyName = vi.findViewById(R.id.waterCompanyName);

        waterCompanyName.setText(filteredCompanies.get(position).getCompanyName());

        return vi;
    }
}
