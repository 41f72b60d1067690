package app.billing.inquire;

/**
 * Invoking its a() does nothing at all.
 */
public class NullActionCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}
