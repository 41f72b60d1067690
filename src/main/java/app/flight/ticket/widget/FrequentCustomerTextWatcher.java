package app.flight.ticket.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the passenger's frequent-customer card number in step with its box and tells the card's listener.
 */
public class FrequentCustomerTextWatcher implements TextWatcher {

    public final PassengerInfoView host;

    public FrequentCustomerTextWatcher(PassengerInfoView host) {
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
        host.passenger.setMembershipID(s.toString());
        host.updateListener.onUpdateInformation();
    }
}
