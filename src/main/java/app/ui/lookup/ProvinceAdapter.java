/*
 * RecyclerView adapter that shows VneduProvince rows from a filtered view of a full list. Each row
 * shows the province name and a count text built from its description, and stores its position as
 * the item tag for an ItemClickListener. getFilter rebuilds the filtered view from the full list
 * for every query and swaps it in on publish.
 */
package app.ui.lookup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.WalletUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.VneduProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter implements Filterable {

    public List<VneduProvince> provinces;
    public List<VneduProvince> filteredProvinces;
    public LayoutInflater inflater;
    public OnProvinceClickListener listener;

    public ProvinceAdapter(Context context, List<VneduProvince> provinces, OnProvinceClickListener onClickListener) {
        this.provinces = provinces;
        // Both fields start as the same list object; in this class only publishResults replaces
        // filteredProvinces, and provinces itself is never modified.
        this.filteredProvinces = provinces;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(
                AppResources.LayoutRes.view_vnedu_province_item,
                parent,
                false);
        return new ProvinceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        ProvinceViewHolder holder = (ProvinceViewHolder) viewholder;
        VneduProvince province = filteredProvinces.get(position);

        String description = province.description;
        StringBuilder checkCountText = new StringBuilder();

        // The description must be empty, a number, or two numbers joined by '-'. Other text makes
        // Integer.valueOf throw NumberFormatException, and '5-' splits into a single part, so
        // index 1 throws.
        if (TextUtils.isEmpty(description)) {
            checkCountText.append("");
        } else {
            if (description.contains("-")) {
                String[] splitDescription = description.split("-");
                // Parsing drops leading zeros. For '012-3', the count starts as '12' and, since 3
                // > 0, ' (3' is added; for '012-0' it stays '12'. Any parts after the second are
                // ignored.
                checkCountText.append(Integer.valueOf(splitDescription[0]) + "");

                if (Integer.valueOf(splitDescription[1]) > 0) {
                    checkCountText.append(AppHelper.newBuilderFromString(" (").append(Integer.valueOf(splitDescription[1])).append("").toString());
                }
            } else {
                checkCountText.append(Integer.valueOf(description) + "");
            }
        }

        holder.countView.setText(checkCountText.toString());
        holder.nameView.setText(province.value);
        // The tag is the position in filteredProvinces, not in provinces, so the same row can
        // carry a different tag after a filter is published.
        holder.itemView.setTag(Integer.valueOf(position));
        holder.itemView.setOnClickListener(new ItemClickListener(this));
    }

    @Override
    public int getItemCount() {
        return filteredProvinces.size();
    }

    public interface OnProvinceClickListener {
        void onProvinceClick(VneduProvince province);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Filter the list based on search text
            @Override
            public FilterResults performFiltering(CharSequence query) {
                FilterResults results = new FilterResults();
                List<VneduProvince> filteredList;

                // A null or empty query copies every province into a new list, so the result never
                // shares the provinces list object.
                if (query == null || query.length() == 0) {
                    filteredList = new ArrayList<>();
                    for (VneduProvince province : provinces) {
                        filteredList.add(province);
                    }
                } else {
                    filteredList = new ArrayList<>();
                    for (VneduProvince province : provinces) {
                        // Each name goes through WalletUtils.removeDiacritics and toLowerCase
                        // before AppHelper.containsNormalized compares it with the query. The
                        // search always starts from the full provinces list, not the current
                        // filtered one.
                        String provinceName = WalletUtils.removeDiacritics(province.value).toLowerCase();
                        if (AppHelper.containsNormalized(query, provinceName)) {
                            filteredList.add(province);
                        }
                    }
                }

                results.values = filteredList;
                results.count = filteredList.size();
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Android's Filter runs performFiltering on a worker thread and publishResults on
                // the UI thread, so the list swap and notifyDataSetChanged happen on the UI
                // thread.
                filteredProvinces = (List<VneduProvince>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ProvinceViewHolder extends RecyclerView.ViewHolder {

        public UIV3TextView nameView;
        public UIV3TextView countView;

        public ProvinceViewHolder(View v) {
            super(v);
            nameView = v.findViewById(AppResources.ViewIds.tvName);
            countView = v.findViewById(AppResources.ViewIds.tvCount);
        }
    }
}
