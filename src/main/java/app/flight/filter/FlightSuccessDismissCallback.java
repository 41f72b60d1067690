package app.flight.filter;

/**
 * a() does nothing. It backs the OK button of the lucky-draw dialog for logged-out users.
 */
public class FlightSuccessDismissCallback implements p.f.a.a.k.a {

    @Override
    public void a() {

    }
}
