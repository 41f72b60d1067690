package app.ui.common;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.SavedVisaCard;

/** Told which saved card the user picked in the saved-card list. */
public interface CardSelectionListener {
    void onCardSelected(SavedVisaCard card);
}
