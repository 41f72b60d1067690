/*
 * Shows a checkbox list of filter strings and keeps a shared selection list in step with the
 * user's taps. Each row's checked state comes from whether its string is in selectedItems. The
 * adapter handles checkbox clicks itself, adding or removing the tapped row's string. Both lists
 * are held by reference, so the caller sees selection changes directly.
 */
package app.route.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class RouteFilterAdapter extends ArrayAdapter<String> implements View.OnClickListener {

    public static class RouteFilterViewHolder {
        public CheckBox checkBox;
        public TextView contentText;
    }

    public List<String> items;
    public ArrayList<String> selectedItems;

    public RouteFilterAdapter(Context c, List list, ArrayList selectedItems) {
        super(c, LayoutRes.item_route_filter, list);
        items = list;
        this.selectedItems = selectedItems;
    }

    @Override
    public int getCount() {

        if (items != null) {
            return items.size();
        }

        return 0;
    }

    @Override
    public String getItem(int position) {

        if (items != null) {
            return items.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup vg) {

        String busFilter = getItem(position);

        RouteFilterViewHolder holder;

        if (v == null) {
            holder = new RouteFilterViewHolder();
            v = LayoutInflater.from(getContext()).inflate(LayoutRes.item_route_filter, vg, false);
            holder.contentText = (TextView) v.findViewById(ViewIds.contentTextview);
            holder.checkBox = (CheckBox) v.findViewById(ViewIds.checkBox);
            // One listener, the adapter itself, serves every checkbox and finds the row through
            // the position tag.
            holder.checkBox.setOnClickListener(this);
            v.setTag(holder);
        } else {
            holder = (RouteFilterViewHolder) v.getTag();
        }
        // Set on every bind, not only at inflation, because a recycled row may now show a
        // different position.
        holder.checkBox.setTag(position);
        holder.contentText.setText(busFilter);
        // The checked state is recomputed from selectedItems on each bind, so a recycled checkbox
        // never keeps the tick of its old row.
        holder.checkBox.setChecked(selectedItems != null && selectedItems.contains(busFilter));

        return v;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckBox) {
            int position = (Integer) v.getTag();

            // Ignores a tag that no longer fits the list, such as after the list shrinks.
            if (position < 0 || position >= getCount()) return;

            String text = items.get(position);

            if (((CheckBox) v).isChecked()) {
                selectedItems.add(text);
            } else {
                // Removes every copy of the text. The i-- re-checks the shifted index, so adjacent
                // duplicates such as ["A","A"] are both removed.
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (text.equals(selectedItems.get(i))) {
                        selectedItems.remove(i);
                        i--;
                    }
                }
            }
        }
    }
}
