package app.flight.filter;

/**
 * onAction() does nothing. It backs the OK button of the lucky-draw dialog for logged-out users.
 */
public class FlightSuccessDismissCallback implements app.callback.ActionCallback {

    @Override
    public void onAction() {

    }
}
