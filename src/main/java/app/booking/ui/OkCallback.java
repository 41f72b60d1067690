package app.booking.ui;

/**
 * Callback with an empty body; calling it has no effect.
 */
public class OkCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
        // do nothing
    }
}
