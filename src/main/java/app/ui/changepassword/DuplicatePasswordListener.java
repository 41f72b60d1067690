package app.ui.changepassword;

import p.f.a.a.k.a;

public class DuplicatePasswordListener implements a {
    @Override
    public void a() {

    }
}
