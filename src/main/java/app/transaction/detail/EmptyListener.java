package app.transaction.detail;

/**
 * Its a() does nothing, so passing this makes the listener a no-op.
 */
public class EmptyListener implements p.f.a.a.k.a {

    @Override
    public void a() {
        // nothing to do
    }

}
