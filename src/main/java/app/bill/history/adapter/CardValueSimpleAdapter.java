/*
 * Grid adapter that shows each CardValue's price in a PriceGridItemView with no selection, no
 * for-sell styling and no discount line. replaceItems swaps the contents of the held list in place
 * and asks the attached view to redraw.
 */
package app.bill.history.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;

import java.util.ArrayList;
import java.util.List;

public class CardValueSimpleAdapter extends BaseAdapter {
    public Activity activity;
    public List<CardValue> cardValues;

    public void replaceItems(List<CardValue> items) {
        // Clearing and refilling mutates the list object given to the constructor; if items is
        // that same list, clear empties it first and the adapter ends up empty.
        this.cardValues.clear();
        this.cardValues.addAll(items);
        notifyDataSetChanged();
    }

    public CardValueSimpleAdapter(List<CardValue> cardValues, Activity activity) {
        this.cardValues = cardValues;
        this.activity = activity;
        new ArrayList<>().add(4);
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
        // Every row binds with all three flags false, so the price stays normal weight and the
        // discount line stays hidden.
        View itemView;
        if (convertView == null) {
            itemView = new PriceGridItemView(this.activity);
        } else {
            itemView = (PriceGridItemView) convertView;
        }
        ((PriceGridItemView) itemView).bind(this.cardValues.get(position).getValue(), this.cardValues.get(position).getDiscountValue(), false, false, false);
        return itemView;
    }
}
