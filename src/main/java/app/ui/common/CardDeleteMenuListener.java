package app.ui.common;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.SavedVisaCard;

import java.util.List;

/** The swiped "delete" item of a saved-card row takes the card out of the list; the menu closes. */
public class CardDeleteMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
    public final CardSelectionListener listener;
    public final List<SavedVisaCard> cards;

    public CardDeleteMenuListener(CardSelectionListener listener, List<SavedVisaCard> cards) {
        this.listener = listener;
        this.cards = cards;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (index == 0 && position < cards.size()) {
            cards.remove(position);
        }
        return false;
    }
}
