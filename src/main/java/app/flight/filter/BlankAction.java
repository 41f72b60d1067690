package app.flight.filter;

/**
 * Callback whose a() does nothing, for a button that needs no follow-up.
 */
public class BlankAction implements p.f.a.a.k.a {
    public BlankAction() {
    }

    @Override
    public void a() {
    }
}
