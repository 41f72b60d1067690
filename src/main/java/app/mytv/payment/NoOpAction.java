package app.mytv.payment;

/**
 * Do nothing
 */
public class NoOpAction implements p.f.a.a.k.a {

    /**
     * Empty: passed where a dialog button needs no extra action.
     */
    @Override
    public void a() {

    }
}
