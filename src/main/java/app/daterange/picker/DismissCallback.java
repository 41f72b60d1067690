package app.daterange.picker;

/**
 * Passed with the constructor's dialog button; its a() does nothing.
 */
public class DismissCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}
