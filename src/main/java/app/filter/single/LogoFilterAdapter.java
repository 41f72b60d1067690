/*
 * List adapter that shows each filter item as a text label beside a logo image, with the label
 * checked when its position is selected. Items come in through the constructor, unlike the grid
 * adapter. Every selection change is forwarded to the owning popup's applySelection, which turns
 * the positions into the result.
 */
package app.filter.single;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import filter.base.BaseFilterAdapter;
import filter.base.FilterItem;
import filter.base.FilterSelection;
import filter.listener.FilterClickListener;
import app.ui.filter.popup.FilterPopupView;
import app.R;

public class LogoFilterAdapter extends BaseFilterAdapter {

    @Override
    public void onSelectionChanged(int selectedPosition) {
        // The cast assumes the base adapter's listener implements FilterPopupView; otherwise a
        // ClassCastException is thrown.
        FilterPopupView filterPopupView = (FilterPopupView) this.listener;
        filterPopupView.applySelection(this.selectedPositions);
    }

    public LogoFilterAdapter(List<FilterItem> items, FilterSelection filterSelection, int mode) {
        super(items, filterSelection, mode);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_primary, parent, false);
        return new LogoHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogoHolder holder = (LogoHolder) viewHolder;
        holder.label.setText(this.items.get(position).getName());

        // Only the first row gets a distinct logo; every later row shares one other drawable.
        if (position == 0) {
            holder.logo.setBackgroundResource(R.drawable.vinaphone_logo);
        } else {
            holder.logo.setBackgroundResource(R.drawable.vnpt_province);
        }

        boolean selected = this.selectedPositions.contains(position);
        // Both branches set the state explicitly because holders are recycled and may still carry
        // the previous row's check.
        if (selected) {
            holder.label.setChecked(true);
        } else {
            holder.label.setChecked(false);
        }

        // Zeros clear all four compound drawables, so only the separate logo ImageView shows an
        // icon.
        holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public static class LogoHolder extends BaseFilterAdapter.ItemViewHolder {
        public CheckedTextView label;
        public ImageView logo;

        public LogoHolder(View view, FilterClickListener listener) {
            super(view, listener);
            label = (CheckedTextView) view.findViewById(R.id.tv_filter);
            logo = view.findViewById(R.id.imageView);
        }
    }
}
