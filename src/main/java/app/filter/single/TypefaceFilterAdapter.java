/*
 * List adapter that renders filter items in a bold asset font beside a logo chosen from the list's
 * size and the row's position. The font is loaded when holders are created and shared with every
 * bind through a field. Selection changes go straight back to the owning popup's applySelection
 * with all selected positions. Each label's checked state is redrawn from those positions.
 */
package app.filter.single;

import android.graphics.Typeface;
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

public class TypefaceFilterAdapter extends BaseFilterAdapter {
    /**
     * Shared by all holders; null until the first onCreateViewHolder runs, and replaced by a fresh
     * load on each later creation.
     */
    public Typeface typeface;

    @Override
    public void onSelectionChanged(int selectedPosition) {
        // The cast assumes the base adapter's listener implements FilterPopupView; any other type
        // throws ClassCastException.
        FilterPopupView filterPopupView = (FilterPopupView) this.listener;
        filterPopupView.applySelection(this.selectedPositions);
    }

    public TypefaceFilterAdapter(List<FilterItem> items, FilterSelection filterSelection, int mode) {
        super(items, filterSelection, mode);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_single, parent, false);
        // The font file is read from the app assets on every holder creation; a missing asset
        // makes createFromAsset fail.
        typeface = Typeface.createFromAsset(view.getContext().getAssets(), "OpenSans-Bold.ttf");
        return new TypefaceHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TypefaceHolder holder = (TypefaceHolder) viewHolder;
        holder.label.setText(this.items.get(position).getName());
        holder.label.setTypeface(typeface);
        // The logo set depends on the list size and on its first entry
        if (items != null && items.size() <= 3) {
            // With three or fewer items, the first item's name, compared ignoring case, picks one
            // of two icon sets for positions 0 to 2.
            if (items.get(0).getName().equalsIgnoreCase("Điện thoại cố định")) {
                if (position == 0) {
                    holder.logo.setBackgroundResource(R.drawable.phone);
                } else if (position == 1) {
                    holder.logo.setBackgroundResource(R.drawable.mobile);
                } else if (position == 2) {
                    holder.logo.setBackgroundResource(R.drawable.internet);
                } else {
                    holder.logo.setBackgroundResource(R.drawable.vnpt);
                }
            } else {
                if (position == 0) {
                    holder.logo.setBackgroundResource(R.drawable.vinaphone_logo);
                } else if (position == 1) {
                    holder.logo.setBackgroundResource(R.drawable.mobi);
                } else if (position == 2) {
                    holder.logo.setBackgroundResource(R.drawable.viettel);
                } else {
                    holder.logo.setBackgroundResource(R.drawable.vnpt);
                }
            }
        } else if (items != null && items.size() <= 8) {
            // With four to eight items, positions 0 and 1 get their own logos and the rest share
            // one, so five items give rows 2, 3 and 4 the same icon.
            if (position == 0) {
                holder.logo.setBackgroundResource(R.drawable.vinaphone_logo);
            } else if (position == 1) {
                holder.logo.setBackgroundResource(R.drawable.mobi);
            } else {
                holder.logo.setBackgroundResource(R.drawable.vnpt_province);
            }
        } else {
            // Lists longer than eight use one logo for every row.
            holder.logo.setBackgroundResource(R.drawable.vnpt);
        }


        boolean selected = this.selectedPositions.contains(position);
        // Set both ways because a recycled holder may still show the previous row's check.
        if (selected) {
            holder.label.setChecked(true);
        } else {
            holder.label.setChecked(false);
        }

        // Clears all four compound drawables so the ImageView is the only icon.
        holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public static class TypefaceHolder extends ItemViewHolder {
        public CheckedTextView label;
        public ImageView logo;

        public TypefaceHolder(View view, FilterClickListener listener) {
            super(view, listener);
            label = (CheckedTextView) view.findViewById(R.id.tv_filter);
            logo = view.findViewById(R.id.imageView);
        }
    }
}
