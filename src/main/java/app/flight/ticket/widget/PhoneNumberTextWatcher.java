package app.flight.ticket.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the passenger's phone number in step with the phone box and tells the card's listener.
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    public final PassengerInfoView host;

    public PhoneNumberTextWatcher(PassengerInfoView host) {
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
        host.passenger.setPhoneNumber(s.toString());
        host.updateListener.onUpdateInformation();
    }
}
