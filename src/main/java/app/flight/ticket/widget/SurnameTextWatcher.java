package app.flight.ticket.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the passenger's surname in step with the surname box and tells the card's listener.
 */
public class SurnameTextWatcher implements TextWatcher {

    public final PassengerInfoView host;

    public SurnameTextWatcher(PassengerInfoView host) {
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
        host.passenger.setSurname(s.toString());
        host.updateListener.onUpdateInformation();
    }
}
