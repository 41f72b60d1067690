/*
 * Grid adapter that draws each CardValue as a PriceGridItemView showing its price and, optionally,
 * its discount price. Each constructor seeds selectedPositions with one position, and getView
 * marks a row selected when its position is in that list. valueCounts is looked up by a card's
 * value, and multiSelect is passed through as the view's discount flag, so the discount line can
 * appear only when multiSelect is true.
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

public class CardValueAdapter extends BaseAdapter {
    public Activity activity;
    public List<CardValue> cardValues;
    public boolean multiSelect;
    public List selectedPositions;
    public HashMap<Integer, Integer> valueCounts;

    public CardValueAdapter(List<CardValue> cardValues, HashMap<Integer, Integer> valueCounts, Activity activity, boolean multiSelect) {
        this.cardValues = cardValues;
        this.activity = activity;
        List<Integer> selected = new ArrayList<>();
        this.selectedPositions = selected;
        // Position 4 is always preselected here; with fewer than five items no row matches, so
        // nothing shows as selected.
        selected.add(4);
        this.valueCounts = valueCounts;
        this.multiSelect = multiSelect;
    }

    public CardValueAdapter(List<CardValue> cardValues, HashMap<Integer, Integer> valueCounts, Activity activity, boolean multiSelect, int defaultPosition) {
        this.cardValues = cardValues;
        this.activity = activity;
        List<Integer> selected = new ArrayList<>();
        this.selectedPositions = selected;
        selected.add(Integer.valueOf(defaultPosition));
        this.valueCounts = valueCounts;
        this.multiSelect = multiSelect;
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
        // A card whose value is a key in valueCounts is drawn in the for-sell style, which keeps
        // the plain background even when its position is selected.
        View itemView;
        if (convertView == null) {
            itemView = new PriceGridItemView(this.activity);
        } else {
            // Recycled views are cast back unchecked, so convertView must be a PriceGridItemView
            // created by this adapter.
            itemView = (PriceGridItemView) convertView;
        }
        ((PriceGridItemView) itemView).bind(this.cardValues.get(position).getValue(), this.cardValues.get(position).getDiscountValue(), this.selectedPositions.contains(Integer.valueOf(position)), this.valueCounts.containsKey(Integer.valueOf(this.cardValues.get(position).getValue())), this.multiSelect);
        return itemView;
    }
}
