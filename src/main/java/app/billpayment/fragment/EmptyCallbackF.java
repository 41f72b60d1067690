package app.billpayment.fragment;

import p.f.a.a.k.a;

/**
 * No-op implementation: calling a() does nothing and keeps no state.
 */
public class EmptyCallbackF implements a {
    @Override
    public void a() {
    }
}
