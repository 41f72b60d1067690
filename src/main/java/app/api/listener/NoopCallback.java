package app.api.listener;

/**
 * Callback whose a() does nothing when invoked.
 */
public class NoopCallback implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}
