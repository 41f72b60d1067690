/*
 * RecyclerView adapter that binds each VneduSchool row's name and description from a filtered view
 * of the full list. getFilter rebuilds that view from the full list for every query, matching on
 * school name, and swaps it in on publish; rows get no click handling here.
 */
package app.ui.lookup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.WalletUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.VneduSchool;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.List;

public class SchoolAdapter extends RecyclerView.Adapter implements Filterable {

    public List<VneduSchool> schools;
    public List<VneduSchool> filteredSchools;
    public LayoutInflater inflater;

    public SchoolAdapter(Context context, List<VneduSchool> schools) {
        this.schools = schools;
        // Both fields start as the same list object; in this class only publishResults replaces
        // filteredSchools, and schools itself is never modified.
        this.filteredSchools = schools;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(
                AppResources.LayoutRes.view_vnedu_school_item,
                parent,
                false);
        return new SchoolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        SchoolViewHolder holder = (SchoolViewHolder) viewholder;
        // The position indexes filteredSchools, whose size getItemCount also reports, so binding
        // stays within the published list.
        VneduSchool school = filteredSchools.get(position);
        String address = AppHelper.newBuilderFromString("").append(school.description).toString();
        holder.addressView.setText(address);
        holder.nameView.setText(school.name);
    }

    @Override
    public int getItemCount() {
        return filteredSchools.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Filter the list based on search text
            @Override
            public FilterResults performFiltering(CharSequence query) {
                FilterResults results = new FilterResults();
                List<VneduSchool> filteredList;

                // A null or empty query copies every school into a new list rather than reusing
                // schools.
                if (query == null || query.length() == 0) {
                    filteredList = new ArrayList<>();
                    for (VneduSchool school : schools) {
                        filteredList.add(school);
                    }
                } else {
                    filteredList = new ArrayList<>();
                    for (VneduSchool school : schools) {
                        // The name goes through WalletUtils.removeDiacritics and toLowerCase
                        // before AppHelper.containsNormalized compares it with the query;
                        // descriptions are not searched.
                        String schoolName = WalletUtils.removeDiacritics(school.name).toLowerCase();
                        if (AppHelper.containsNormalized(query, schoolName)) {
                            filteredList.add(school);
                        }
                    }
                }

                results.values = filteredList;
                results.count = filteredList.size();
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Filter calls this on the UI thread after performFiltering has run on a worker
                // thread, so the swap and notifyDataSetChanged happen there.
                filteredSchools = (List<VneduSchool>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class SchoolViewHolder extends RecyclerView.ViewHolder {

        public UIV3TextView nameView;
        public UIV3TextView addressView;

        public SchoolViewHolder(View v) {
            super(v);
            nameView = v.findViewById(AppResources.ViewIds.tvName);
            addressView = v.findViewById(AppResources.ViewIds.tvAddress);
        }
    }
}
