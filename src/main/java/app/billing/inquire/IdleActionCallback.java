package app.billing.inquire;

/**
 * Calling its a() has no effect at all.
 */
public class IdleActionCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}
