/*
 * RecyclerView adapter that shows province items, puts a check icon on the selected one and
 * narrows them by search. The full list is never modified; its items are copied into filteredList,
 * which ProvinceFilter replaces on each query and which row positions, tags and clicks all index
 * into. The selection is held both as an item and as its index in filteredList, and the filter
 * recomputes that index after every query.
 */
package app.mm.register.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppResources;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.EkycMapProvinceData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder> implements Filterable {
    /**
     * Index in filteredList of the selected item, or NO_POSITION when nothing matches; a bound row
     * shows the check icon only at this index.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    private final DecimalFormat decimalFormat = new DecimalFormat("###,###");
    public final List<EkycMapProvinceData> originalList;
    public final List<EkycMapProvinceData> filteredList;
    public final OnSelectListener listener;
    /**
     * Matched by code, not by reference; ProvinceFilter reads it to find the selection again in
     * each new result list.
     */
    public EkycMapProvinceData selectedProvince;

    public ProvinceAdapter(Context context, List<EkycMapProvinceData> data, EkycMapProvinceData selectedProvince, OnSelectListener listener) {
        originalList = data;
        filteredList = new ArrayList<>();
        this.listener = listener;
        this.selectedProvince = selectedProvince;
        // With a null list, filteredList stays empty and getItemCount returns 0.
        if (originalList != null) {
            filteredList.addAll(originalList);
            if (selectedProvince != null) {
                int position = 0;
                for (EkycMapProvinceData data_ : data) {
                    // The first case-insensitive code match wins; e.g. codes ["01","79"] with a
                    // selection coded "79" give selectedPosition 1, and no match leaves
                    // NO_POSITION.
                    if (data_.getCode().equalsIgnoreCase(selectedProvince.getCode())) {
                        selectedPosition = position;
                        break;
                    }
                    position++;
                }
            }
        }
    }

    @Override
    public ProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ProvinceViewHolder(layoutInflater.inflate(AppResources.LayoutRes.view_select_province_item, parent, false));

    }

    @Override
    public void onBindViewHolder(final ProvinceViewHolder holder, final int position) {
        EkycMapProvinceData data = filteredList.get(position);
        holder.nameView.setText(data.getName());
        holder.checkIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        // The tag carries the filteredList index, so ProvinceItemClickListener can look up the
        // tapped item.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new ProvinceItemClickListener(this));
    }

    @Override
    public int getItemCount() {
        if (filteredList == null) {
            return 0;
        }
        return filteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new ProvinceFilter(this);
    }

    public interface OnSelectListener{
    }

    public class ProvinceViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView nameView;
        public ImageView checkIcon;
        public ProvinceViewHolder(View itemView) {
            super(itemView);
            nameView = (UIV3TextView) itemView.findViewById(AppResources.ViewIds.tvName);
            checkIcon = (ImageView) itemView.findViewById(AppResources.ViewIds.ivCheck);
        }
    }
}
