package app.billing.inquire;

/**
 * Its a() does nothing and has no side effects at all.
 */
public class EmptyActionCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}
