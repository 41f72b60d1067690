package app.payment.form;

import p.f.a.a.k.a;

/**
 * Implements a with an empty a(), so calling it does nothing.
 */
public class EmptyCallback1 implements a {
    @Override
    public void a() {

    }
}
