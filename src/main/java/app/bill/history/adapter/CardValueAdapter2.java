/*
 * Shows card values as grid cells, each a SuggestGridItemView bound with the card's value and
 * discount value. updateCards swaps the contents of the list given to the constructor in place and
 * tells the attached view to redraw.
 */
package app.bill.history.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;

import java.util.ArrayList;
import java.util.List;

public class CardValueAdapter2 extends BaseAdapter {
    public List<CardValue> cards;
    public Context context;

        public CardValueAdapter2(List list, Context context) {
        this.cards = list;
        this.context = context;
        new ArrayList().add(4);
    }

    /**
     * Because it clears and refills the constructor's list, any caller holding that same list sees
     * the new contents too.
     */
    public void updateCards(List<CardValue> value) {
        this.cards.clear();
        this.cards.addAll(value);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.cards.size();
    }

    @Override
    public Object getItem(int position) {
        return this.cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SuggestGridItemView item;
        if (view == null) {
            item = new SuggestGridItemView(this.context);
        } else {
            // A recycled view is assumed to be a SuggestGridItemView, since getView creates only
            // those.
            item = (SuggestGridItemView) view;
        }
            item.bind(this.cards.get(position).getValue(), this.cards.get(position).getDiscountValue(), false, false);
        return item;
    }
}
