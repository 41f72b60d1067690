/*
 * Grid adapter that shows each CardValue's name as the title of a GridItemView and its price on
 * the second line with a "Giá: " prefix and an " đ" suffix. Position 0 starts out selected; a row
 * gets the selected background only when its position is in selectedPositions and its value is not
 * a key in valueCounts.
 */
package app.bill.history.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardValueTextAdapter extends BaseAdapter {
    public Activity activity;
    public List<CardValue> cardValues;
    public List selectedPositions;
    public HashMap<Integer, Integer> valueCounts;

    public CardValueTextAdapter(List<CardValue> cardValues, HashMap<Integer, Integer> valueCounts, Activity activity) {
        this.cardValues = cardValues;
        this.activity = activity;
        List<Integer> selected = new ArrayList<>();
        this.selectedPositions = selected;
        selected.add(0);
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
        View itemView;
        if (convertView == null) {
            itemView = new GridItemView(this.activity);
        } else {
            // The unchecked cast requires convertView to be a GridItemView from this adapter.
            itemView = (GridItemView) convertView;
        }
        int price = this.cardValues.get(position).getValue();
        String cardName = this.cardValues.get(position).getName();
        boolean selected = this.selectedPositions.contains(Integer.valueOf(position));
        // haveCard becomes applyState's forSell argument, which forces the plain background
        // whatever the selection.
        boolean haveCard = this.valueCounts.containsKey(Integer.valueOf(this.cardValues.get(position).getValue()));
        // The GridItemView constructor hides the second line, so it is made visible again below on
        // every bind.
        DecimalFormat formatter = new DecimalFormat("###,###");
        ((GridItemView) itemView).titleView.setText(cardName);
        ((GridItemView) itemView).applyState(selected, haveCard);
        ((GridItemView) itemView).discountView.setVisibility(View.VISIBLE);
        ((GridItemView) itemView).discountView.setText(AppHelper.appendFormattedNumberToString(formatter, price, AppHelper.newBuilderFromString("Giá: "), " đ"));
        return itemView;
    }
}
