package app.payment.form;

import p.f.a.a.k.a;

/**
 * Empty implementation; calling a() has no effect on any state.
 */
public class NoOpCallbackU implements a {
    @Override
    public void a() {
    } // no-op
}
