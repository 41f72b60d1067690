package app.flight.ticket.widget;

/**
 * Called by the pickers of a passenger card after they store the picked value.
 */
public interface OnPassengerChangedListener {
    void onPassengerChanged();
}
