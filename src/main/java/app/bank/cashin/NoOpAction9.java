package app.bank.cashin;

import p.f.a.a.k.a;

/**
 * Implements a with an empty a(), so calling it has no effect.
 */
public class  NoOpAction9
        implements a {
    @Override
    public void a()
    {
    }
}
