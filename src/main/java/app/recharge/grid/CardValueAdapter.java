/*
 * Shows selectable CardValue entries in a RecyclerView grid, each with its face value and discount
 * grouped by thousands and followed by " đ". An item whose value equals that of selectedValue gets
 * the blue background and primary text colour, and the rest get the main background and neutral
 * colour. Each bind attaches a CardClickListener that reports the card at that position to
 * listener.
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

public class CardValueAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CardValue> cards;

    public interface CardValueListener {
        void onCardSelected(CardValue cardValue);
    }

    public CardValueListener listener;
    /**
     * Read on every bind and matched by getValue() rather than by identity; a new value shows only
     * on items that are bound again after it is set.
     */
    public CardValue selectedValue;

    public class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout container;
        public UIV3TextView valueText;
        public UIV3TextView discountText;
        public CardValue card;

        public CardViewHolder(View itemView) {
            super(itemView);
            valueText = itemView.findViewById(AppResources.ViewIds.text);
            discountText = itemView.findViewById(AppResources.ViewIds.textDiscount);
            container = itemView.findViewById(AppResources.ViewIds.lnGridItem);
            // Discount text is shown for every item regardless of the layout's default.
            discountText.setVisibility(View.VISIBLE);
        }

        public final void bind(CardValue cardValue) {
            if (cardValue == null) return;

            // Both branches set the background and the colour because a recycled holder may still
            // carry the highlight of the item it showed before.
            if (selectedValue != null && selectedValue.getValue() == cardValue.getValue()) {
                container.setBackgroundResource(AppResources.DrawableResources.custom_bg_blue);
                valueText.setTextColor(context.getResources().getColor(AppResources.ColorResources.primary_500));
            } else {
                container.setBackgroundResource(AppResources.DrawableResources.custom_bg_main);
                valueText.setTextColor(context.getResources().getColor(AppResources.ColorResources.neural_800));
            }

            DecimalFormat decimalFormat = new DecimalFormat("###,###");
            // The unit is passed here with a leading space, unlike the plain "đ" in
            // CardUiv4Adapter.
            valueText.setText(AppHelper.appendFormattedNumberToString(decimalFormat, cardValue.getValue(), new StringBuilder(), " đ"));

            discountText.setText(AppHelper.appendFormattedNumberToString(decimalFormat, cardValue.getDiscountValue(), new StringBuilder(), " đ"));
        }

        @Override
        public void onClick(View view) {
            if (listener != null) listener.onCardSelected(card);
        }
    }

    public CardValueAdapter(Context ctx, List<CardValue> cardList, CardValueListener listener, CardValue selectedValue) {
        this.context = ctx;
        this.cards = cardList;
        this.listener = listener;
        this.selectedValue = selectedValue;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing.
        return this.cards == null ? 0 : this.cards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) holder;

        CardValue cardValue = cards.get(position);
        // Built anew on each bind so the captured card follows the holder's current position.
        cardViewHolder.container.setOnClickListener(new CardClickListener(this, cardValue));

        ((CardViewHolder) holder).bind(cards.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = inflater.inflate(AppResources.LayoutRes.item_grid_recharge, parent, false);
        return new CardViewHolder(view);
    }
}
