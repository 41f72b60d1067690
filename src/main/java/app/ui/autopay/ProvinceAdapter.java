/*
 * Lists provinces by name for selection and supports text search through Android's Filter. Two
 * lists are kept: provinces is the full source and filteredProvinces is what the RecyclerView
 * shows; they start as the same list, and each filter run replaces only filteredProvinces.
 * Matching compares the query with each name stripped of diacritics and lower-cased, and an empty
 * query restores the full list. Each bound row keeps in its view tag its position in
 * filteredProvinces, not in the full list.
 */
package app.ui.autopay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder> implements Filterable {
    public List<Province> provinces;
    public List<Province> filteredProvinces;
    public ProvinceAdapter.ProvinceClickListener listener;
    public LayoutInflater inflater;

    public ProvinceAdapter(List<Province> providers, Context context, ProvinceAdapter.ProvinceClickListener listener) {
        this.provinces = providers;
        // Both fields point at the same list until the first filter result is published.
        this.filteredProvinces = providers;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes.item_bill_payment_province_uiv3, parent, false);
        return new ProvinceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProvinceViewHolder holder, int position) {
        // Positions index filteredProvinces, so the row shows the current filter result rather
        // than the full list.
        Province provider = filteredProvinces.get(position);
        String name = provider.getProvinceName();

        // Không phải mọi tỉnh đều có "VNPT" => cần thêm VNPT vào trước
        if (!name.contains("VNPT")) {
            name = AppHelper.concatTwoStrings("VNPT ", name);
        }
        holder.nameView.setText(name);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new TagClickListener(this));
    }

    @Override
    public int getItemCount() {
        return filteredProvinces.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the shown list, so they change whenever a filter removes rows.
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();

                // A null or empty query returns the source list itself, not a copy, so the shown
                // list becomes the full list again.
                if (constraint == null || constraint.length() == 0) {

                    results.values = provinces;
                    results.count = provinces.size();
                }
                else {
                    // A new list is built on each run, so filtering never changes the source list.
                    List<Province> filterResultsData = new ArrayList<>();
                    for (Province province : provinces) {
                        String name = province.getProvinceName();
                        // Names are stripped of diacritics and lower-cased before matching; the
                        // query is passed to AppHelper.containsNormalized as received.
                        name = WalletUtils.removeDiacritics(name).toLowerCase();
                        if (AppHelper.containsNormalized(constraint,name))
                            filterResultsData.add(province);
                    }

                    results.values = filterResultsData;
                    results.count = filterResultsData.size();

                }
                return results;
            }

            @Override
            public void publishResults(CharSequence contraint,FilterResults results) {
                // Filter delivers results here on the main thread, where the shown list can be
                // swapped and the whole RecyclerView redrawn.
                filteredProvinces = (List<Province>)results.values;

                notifyDataSetChanged();
            }
        };

    }


    public class ProvinceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            ImageView iconView = itemView.findViewById(ViewIds.ivAvatar);
            this.nameView = itemView.findViewById(ViewIds.tvName);
        }
    }


    public interface ProvinceClickListener {
        public void onProvinceSelected(Province provider);
    }

}
