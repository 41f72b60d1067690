/*
 * Backs a single-choice list of TempPhone entries, one row per entry with an alias, a number and a
 * radio button. selectedPosition is the shared state. getView checks only the radio whose position
 * equals it. Both setSelectedPosition and a radio tap change it and call notifyDataSetChanged, so
 * every visible row redraws with a single radio checked.
 */
package vn.briveren.ott.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import app.util.AppHelper;

import vn.briveren.ott.R;
import vn.briveren.ott.model.lease.TempPhone;

import org.apache.commons.lang3.StringUtils;
public class ChatLeaseAdapter extends BaseAdapter {
    /**
     * Starts at 0, so the first entry counts as chosen until the user picks another.
     */
    public int selectedPosition = 0;
    public ArrayList<TempPhone> listData;
    public LayoutInflater layoutInflater;

    public ChatLeaseAdapter(Context context, ArrayList<TempPhone> listData) {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Indexes listData directly, so an empty list throws IndexOutOfBoundsException instead of
     * returning null.
     */
    public TempPhone getSelectedTempPhone() {
        return listData.get(selectedPosition);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the item layout's own root layout parameters are not
            // applied against the list.
            convertView = layoutInflater.inflate(R.layout.lease_chat_dialog_item, null);
            holder = new ViewHolder();
            holder.aliasText = (TextView) convertView.findViewById(R.id.lease_chat_dialog_alias);
            holder.numberText = (TextView) convertView.findViewById(R.id.lease_chat_dialog_number);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.lease_chat_dialog_radio);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With an alias, the alias line shows it and the number line shows "+number" below it.
        // Without one, e.g. number 84123, the alias line itself reads "+84123" and the number line
        // is hidden.
        if (!StringUtils.isEmpty(listData.get(position).getAlias())) {
            holder.aliasText.setText(listData.get(position).getAlias());
            holder.numberText.setVisibility(View.VISIBLE);
        } else {
            holder.aliasText.setText(AppHelper.newBuilderFromString("+").append(listData.get(position).getNumber()).toString());
            holder.numberText.setVisibility(View.GONE);
        }
        holder.numberText.setText(AppHelper.newBuilderFromString("+").append(listData.get(position).getNumber()).toString());
        holder.radioButton.setChecked(position == selectedPosition);
        // The row position is stored on the radio so the click listener knows which entry was
        // tapped, even after the view is recycled for another row.
        holder.radioButton.setTag(position);
        holder.radioButton.setOnClickListener(v -> {
            selectedPosition = (int) v.getTag();
            notifyDataSetChanged();
        });

        return convertView;
    }

    public static class ViewHolder {
        public TextView aliasText;
        public TextView numberText;
        public RadioButton radioButton;
    }
}
