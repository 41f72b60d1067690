package app.autopay.ui;

/**
 * a() does nothing, so invoking this action leaves the screen unchanged.
 */
public class EmptyActionFour implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}
