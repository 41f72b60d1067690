package app.recharge.buycard;

/**
 * Empty body, so every call through this callback is ignored.
 */
public class NoOpProgressCallback implements p.f.a.a.k.a {
    @Override
    public void a() { }
}
