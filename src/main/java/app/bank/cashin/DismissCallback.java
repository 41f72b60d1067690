package app.bank.cashin;

/**
 * Dialog button callback that does nothing.
 */

public class DismissCallback implements p.f.a.a.k.a {
    /**
     * Used for buttons that need no action of their own.
     */
    @Override
    public void a() {

    }
}
