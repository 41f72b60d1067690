package app.ui.changepassword;

import p.f.a.a.k.a;

public class NetworkErrorListener implements a {
    @Override
    public void a() {

    }
}
