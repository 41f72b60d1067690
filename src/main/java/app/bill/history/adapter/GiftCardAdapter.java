/*
 * RecyclerView adapter listing gift cards, each row showing a checkbox, the card's name and its
 * value as a percent or an amount. Selection lives on the GiftCard objects themselves: binding
 * reads each card's selected flag, and tapping a row flips that flag, redraws the checkbox,
 * refreshes the row and reports the card to the listener. selectedPosition is updated both while
 * binding and on taps.
 */
package app.bill.history.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.sheet.GiftCardSheet;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;

import java.text.DecimalFormat;
import java.util.List;

public class GiftCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<GiftCard> giftCards;
    public GiftCardSelectListener listener;
    /**
     * Holds the position of the last selected card seen during binding or of the last tapped card;
     * it starts at 0 even when no card is selected.
     */
    public int selectedPosition = 0;
    public DecimalFormat priceFormat = new DecimalFormat("###,###");

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        if (giftCards == null) {
            return 0;
        }
        return giftCards.size();
    }

    public GiftCardAdapter(Context context, List<GiftCard> giftCards, GiftCardSelectListener listener) {
        this.giftCards = giftCards;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftCardViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_list_bottom_sheet_gift_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftCardViewHolder holder1 = (GiftCardViewHolder) holder;
        // Unselected cards leave selectedPosition untouched, so with several selected cards it
        // ends on whichever was bound last.
        if (giftCards.get(position).isSelected()) {
            selectedPosition = position;
        }
        holder1.bind(giftCards.get(position));
    }

    public interface GiftCardSelectListener {
        void onGiftCardSelected(GiftCard giftCard);
    }

    public class GiftCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView checkIcon;
        public TextView nameView;
        public TextView valueView;
        public GiftCard giftCard;

        public GiftCardViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            checkIcon = (ImageView) itemView.findViewById(ViewIds.select);
            nameView = (TextView) itemView.findViewById(ViewIds.textView1);
            valueView = (TextView) itemView.findViewById(ViewIds.textView2);
        }

        public void bind(GiftCard card) {
            giftCard = card;
            checkIcon.setBackground(card.isSelected() ? context.getResources().getDrawable(DrawableResources.checkbox_on_background) : context.getResources().getDrawable(DrawableResources.checkbox_off_background));
            nameView.setText(card.getName());
            String valueText = "";
            try {
                if (card.getValuePercent() > 0) {
                    // The percent is treated as a fraction, so 0.5 becomes 50.0% when the getter
                    // returns a float or double.
                    valueText = card.getValuePercent() * 100 + "%";
                } else {
                    long value = -1;
                    try {
                        // Text that is not a plain integer makes Long.valueOf throw; the catch
                        // keeps the -1 sentinel.
                        value = !TextUtils.isEmpty(card.getVoucherValue()) ? Long.valueOf(card.getVoucherValue()) : -1;
                    } catch (Exception e) {
                    }

                    // a positive voucher value takes precedence over the card's own value
                    value = value <= 0 ? card.getValue() : value;
                    // For instance, voucher text "50000" prints as "50,000đ" under a
                    // comma-grouping locale; an empty voucher falls back to getValue.
                    valueText = priceFormat.format(value) + "đ";
                }
            } catch (Exception ex) {

            }
            // If any step above threw, the value line is left blank.
            valueView.setText(valueText);
        }

        @Override
        public void onClick(View v) {
            // indexOf relies on GiftCard equality and returns the first match.
            selectedPosition = giftCards.indexOf(giftCard);
            // Only this card's flag flips, so other cards keep their selected state.
            giftCard.setSelected(!giftCard.isSelected());
            checkIcon.setBackground(giftCard.isSelected() ? context.getResources().getDrawable(DrawableResources.checkbox_on_background) : context.getResources().getDrawable(DrawableResources.checkbox_off_background));
            notifyItemChanged(selectedPosition);
            if(listener != null){
                listener.onGiftCardSelected(giftCard);
            }
        }
    }
}
