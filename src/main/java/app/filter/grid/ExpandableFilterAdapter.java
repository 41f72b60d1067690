/*
 * Grid adapter for a filter popup that shows either a preview of its items or all of them. The
 * item list starts null and is assigned by the owning popup, which also flips expanded and
 * refreshes the adapter. getItemCount reads that flag, so RecyclerView binds at most six rows
 * while collapsed. Selection changes reported by the base adapter are passed straight to the
 * popup's applySelection with every selected position.
 */
package app.filter.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import filter.base.BaseFilterAdapter;
import filter.base.FilterSelection;
import filter.listener.FilterClickListener;
import app.ui.filter.popup.FilterPopupView;
import app.R;

public class ExpandableFilterAdapter extends BaseFilterAdapter {
    /**
     * Read on every getItemCount call; whoever changes it must call notifyDataSetChanged so the
     * visible count is recomputed.
     */
    public boolean expanded = false;

    @Override
    public void onSelectionChanged(int selectedPosition) {
        // The cast assumes the listener held by the base adapter implements FilterPopupView; any
        // other type throws ClassCastException.
        FilterPopupView filterPopupView = (FilterPopupView) this.listener;
        filterPopupView.applySelection(this.selectedPositions);
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        // Only the first six items are shown while collapsed
        if (this.items.size() > 6 && !expanded) {
            // With ten items and expanded false this returns 6, and once expanded it returns 10;
            // four items give 4 in both states.
            return 6;
        }
        return this.items.size();
    }

    public ExpandableFilterAdapter(FilterSelection filterSelection, int mode) {
        // Items stay null until the popup assigns them after binding, which is why getItemCount
        // and onBindViewHolder check for null.
        super(null, filterSelection, mode);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new ItemHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Guards against a bind before items are set, or after the list shrank below the old
        // count.
        if (this.items == null || position >= this.items.size()) return;
        ItemHolder holder = (ItemHolder) viewHolder;
        holder.label.setText(this.items.get(position).getName());
        // Checked state comes only from the base's selected positions, so recycled holders are
        // reset on every bind.
        boolean selected = this.selectedPositions.contains(position);
        holder.label.setChecked(selected);
    }

    public static class ItemHolder extends BaseFilterAdapter.ItemViewHolder {
        public CheckedTextView label;

        public ItemHolder(View view, FilterClickListener listener) {
            super(view, listener);
            label = (CheckedTextView) view.findViewById(R.id.tv_filter);
        }
    }
}
