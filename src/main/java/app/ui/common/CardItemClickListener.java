package app.ui.common;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.SavedVisaCard;

import java.util.List;

/** A tap on a saved-card row hands that card to the listener. */
public class CardItemClickListener implements AdapterView.OnItemClickListener {
    public final CardSelectionListener listener;
    public final List<SavedVisaCard> cards;

    public CardItemClickListener(CardSelectionListener listener, List<SavedVisaCard> cards) {
        this.listener = listener;
        this.cards = cards;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onCardSelected(cards.get(position));
    }
}
