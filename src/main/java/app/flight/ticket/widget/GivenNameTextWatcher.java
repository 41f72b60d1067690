package app.flight.ticket.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the passenger's given name in step with the name box and tells the card's listener.
 */
public class GivenNameTextWatcher implements TextWatcher {

    public final PassengerInfoView host;

    public GivenNameTextWatcher(PassengerInfoView host) {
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
        host.passenger.setGivenName(s.toString());
        host.updateListener.onUpdateInformation();
    }
}
