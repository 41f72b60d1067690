package app.payment;

import p.f.a.a.k.a;

/** Dialog button callback that does nothing. */
public class NoopAction implements a {
    /**
     * Nothing follows the OK button, so the callback body stays empty.
     */
    @Override
    public void a() {

    }
}
