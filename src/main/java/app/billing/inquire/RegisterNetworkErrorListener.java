package app.billing.inquire;

import p.f.a.a.k.a;

public class RegisterNetworkErrorListener implements a {
    @Override
    public void a() {
    }
}
