package app.payment.form;

import p.f.a.a.k.a;

/**
 * Empty implementation; calling a() leaves every state unchanged.
 */
public class NoOpCallbackY implements a {
    // No action needed
    @Override
    public void a() {
    }
}
