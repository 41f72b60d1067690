/*
 * Lists the locations of one area and narrows them by search text. The constructor copies the
 * locations into a full list and a shown list. The Filter builds a new shown list from the full
 * one, matching on location name or code. publishResults swaps that list in and refreshes the
 * view. Each row's click goes through LocationClickListener, which uses the row's position tag to
 * pick from the shown list.
 */
package app.vna.ui.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineArea;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter implements Filterable {

    public LayoutInflater inflater;
    public VietnamAirlineArea area;
    public OnLocationSelectedListener listener;

    /**
     * Full set of locations, never changed after construction. Every filter pass starts from this
     * list.
     */
    public ArrayList<VietnamAirlineLocation> allLocations;
    /**
     * The locations currently shown. Positions and tags refer to this list, not to allLocations.
     */
    public ArrayList<VietnamAirlineLocation> filteredLocations;

    public LocationAdapter(Context context, VietnamAirlineArea area,
                           List<VietnamAirlineLocation> allLocations, OnLocationSelectedListener listener) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.allLocations = new ArrayList<>();
        this.filteredLocations = new ArrayList<>();

        // Both lists get their own copies of the given elements, so later filtering never modifies
        // the caller's list.
        this.allLocations.addAll(allLocations);
        this.filteredLocations.addAll(allLocations);

        this.area = area;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(app.res2.R.layout.view_vna_address_item, parent, false);

        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {

        LocationViewHolder holder = (LocationViewHolder) baseHolder;
        VietnamAirlineLocation location = filteredLocations.get(position);
        // The tag is the index into filteredLocations at bind time. notifyDataSetChanged after
        // each filter pass rebinds the rows, which keeps the tags in step with the new list.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new LocationClickListener(this));
        holder.codeText.setText(location.getCode_location());
        // A row shows the code on one line and "name, country" on the other. For example, name
        // Hanoi and country Vietnam display as "Hanoi, Vietnam".
        holder.nameText.setText(location.getName_location() + ", " + location.getCountry_location());
    }

    @Override
    public int getItemCount() {
        return filteredLocations.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            // Returns FilterResults {@code result} that contains the filter
            // (either entire or updated list) results to submit to {@link #publishResults}.
            @Override
            public FilterResults performFiltering(CharSequence inputConstraint) {

                String filterPattern = inputConstraint.toString();
                ArrayList<VietnamAirlineLocation> resultList = new ArrayList<>();

                // An empty pattern restores the whole list, so clearing the search shows every
                // location again.
                if (filterPattern.isEmpty()) {
                    resultList.addAll(allLocations);
                } else {
                    for (VietnamAirlineLocation item : allLocations) {
                        // Here the name and code are stripped of diacritics and lower-cased.
                        // Comparing them to the raw constraint is left to
                        // AppHelper.containsNormalized. A match on either field keeps the item,
                        // and each item is added at most once.
                        if (AppHelper.containsNormalized(inputConstraint, WalletUtils.removeDiacritics(item.getName_location()).toLowerCase()) ||
                                AppHelper.containsNormalized(inputConstraint, WalletUtils.removeDiacritics(item.getCode_location()).toLowerCase())) {
                            resultList.add(item);
                        }
                    }
                }

                FilterResults result = new FilterResults();
                // Only values is filled. publishResults reads nothing else from the result.
                result.values = resultList;

                return result;
            }

            // Swap in the filtered list and refresh the view.
            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults result) {
                // The filtered list replaces the old one by reference. notifyDataSetChanged then
                // redraws every row, because positions may have shifted.
                filteredLocations = (ArrayList<VietnamAirlineLocation>) result.values;
                notifyDataSetChanged();
            }
        };
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView codeText;

        public LocationViewHolder(View view) {
            super(view);

            nameText = (TextView) view.findViewById(app.res2.ViewIds.tvName);
            codeText = (TextView) view.findViewById(app.res2.ViewIds.tvCode);
        }
    }

    /**
     * Receives the area together with the picked location, so the caller knows which group the
     * choice came from.
     */
    public interface OnLocationSelectedListener {
        void onLocationSelected(VietnamAirlineArea area, VietnamAirlineLocation location);
    }
}
