/*
 * Grid adapter that draws each CardValue as a PriceGridItemView, with position 1 preselected. A
 * row gets the selected background when its position is in selectedPositions and its value is not
 * a key in valueCounts, and the discount flag is always false.
 */
package app.bill.history.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleCardValueAdapter extends BaseAdapter {
    public Activity activity;
    public List<CardValue> cardValues;
    public List selectedPositions;
    public HashMap<Integer, Integer> valueCounts;

    public SingleCardValueAdapter(List<CardValue> cardValues, HashMap<Integer, Integer> valueCounts, Activity activity) {
        this.cardValues = cardValues;
        this.activity = activity;
        List<Integer> selected = new ArrayList<>();
        this.selectedPositions = selected;
        // With a single item there is no position 1, so no row starts selected.
        selected.add(1);
        this.valueCounts = valueCounts;
    }

    @Override
    public int getCount() {
        return this.cardValues.size();
    }

    @Override
    public Object getItem(int position) {
        return this.cardValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binding passes false as hasDiscount, which keeps every price in normal weight and hides
        // the discount line.
        View itemView;
        if (convertView == null) {
            itemView = new PriceGridItemView(this.activity);
        } else {
            // convertView is cast unchecked and must come from this adapter.
            itemView = (PriceGridItemView) convertView;
        }
        ((PriceGridItemView) itemView).bind(this.cardValues.get(position).getValue(), this.cardValues.get(position).getDiscountValue(), this.selectedPositions.contains(Integer.valueOf(position)), this.valueCounts.containsKey(Integer.valueOf(this.cardValues.get(position).getValue())), false);
        return itemView;
    }
}
