package app.ui.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.SavedVisaCard;

import java.util.List;

/** Rows of the saved-card list: the bank logo and the masked card number. */
public class SavedVisaCardAdapter extends BaseAdapter {
    public final List<SavedVisaCard> cards;
    public final Context context;

    public SavedVisaCardAdapter(List<SavedVisaCard> cards, Context context) {
        this.cards = cards;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public SavedVisaCard getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new ImageView(context), new LinearLayout.LayoutParams(pad * 3, pad * 3));
            TextView number = new TextView(context);
            number.setPadding(pad, 0, 0, 0);
            row.addView(number);
        }
        SavedVisaCard card = getItem(position);
        Glide.with(context).load(card.logoUrl).into((ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText("**** " + card.cardNumber);
        return row;
    }
}
