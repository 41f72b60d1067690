package app.flight.ticket.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The confirmation box stores nothing in the passenger; a change only tells the card's listener.
 */
public class ConfirmEmailTextWatcher implements TextWatcher {

    public final PassengerInfoView host;

    public ConfirmEmailTextWatcher(PassengerInfoView host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        host.updateListener.onUpdateInformation();
    }
}
