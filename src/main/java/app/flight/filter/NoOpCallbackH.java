package app.flight.filter;

/**
 * Callback whose a() does nothing, for places needing a p.f.a.a.k.a.
 */
public class NoOpCallbackH implements p.f.a.a.k.a {

    @Override
    public void a() {

    }
}
