/*
 * Shows a list of CardValue entries in a RecyclerView, one inflated grid item per card, with its
 * face value and discount value grouped by thousands and followed by the "đ" unit. Each bind
 * attaches a CardUiv4ClickListener to the item's container. That listener captures the card at
 * that position, so a tap reports that card to the adapter's listener. Unlike CardValueAdapter, no
 * item is styled as selected here.
 */
package app.recharge.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.List;

import app.res2.AppResources;
import app.util.AppHelper;

public class CardUiv4Adapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Kept as given rather than copied, so changes to it appear only after the adapter is
     * notified; a null list counts as empty.
     */
    public List<CardValue> cards;

    public interface CardUiv4Listener {
        void onCardSelected(CardValue cardValue);
    }

    public CardUiv4Listener listener;

    public class CardUiv4ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        public LinearLayout container;
        public UIV3TextView valueText;
        public UIV3TextView discountText;
        public CardValue card;

        public CardUiv4ViewHolder(View itemView) {
            super(itemView);
            valueText = itemView.findViewById(AppResources.ViewIds.text);
            discountText = itemView.findViewById(AppResources.ViewIds.textDiscount);
            container = itemView.findViewById(AppResources.ViewIds.lnGridItem);
            // Forces the discount line visible whatever the layout declares.
            discountText.setVisibility(View.VISIBLE);
        }

        public final void bind(CardValue cardValue) {
            if (cardValue == null) return;
            // The pattern groups digits in threes and has no fraction digits, so 150000 formats as
            // 150,000 where the locale groups with commas.
            DecimalFormat decimalFormat = new DecimalFormat("###,###");
            valueText.setText(AppHelper.appendFormattedNumberToString(decimalFormat, cardValue.getValue(), new StringBuilder(), "đ"));
            discountText.setText(AppHelper.appendFormattedNumberToString(decimalFormat, cardValue.getDiscountValue(), new StringBuilder(), "đ"));
        }

        @Override
        public void onClick(View view) {
            if(listener != null)
                listener.onCardSelected(card);
         }
    }

    public CardUiv4Adapter(Context ctx, List cardList, CardUiv4Listener listener) {
        this.context = ctx;
        this.cards = cardList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.cards == null ? 0 : this.cards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardUiv4ViewHolder cardUiv4ViewHolder = (CardUiv4ViewHolder) holder;

        CardValue cardValue = cards.get(position);
        // A new listener is made on each bind because recycled holders move to other positions and
        // must report the card they now show.
        cardUiv4ViewHolder.container.setOnClickListener(new CardUiv4ClickListener(this, cardValue));

        ((CardUiv4ViewHolder) holder).bind(cards.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(AppResources.LayoutRes.item_grid_recharge_uiv4, parent, false);

        return new CardUiv4ViewHolder(view);
    }
}
