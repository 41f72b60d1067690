package app.ekyc.identity;

/**
 * a() has an empty body, so invoking this callback has no effect.
 */
public class EmptyCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}
