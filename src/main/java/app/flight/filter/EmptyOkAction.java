package app.flight.filter;

/**
 * Dialog callback whose a() does nothing, for a button needing no follow-up.
 */
public class EmptyOkAction implements p.f.a.a.k.a {
    public EmptyOkAction() {
    }

    @Override
    public void a() {
    }
}
