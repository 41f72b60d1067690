package app.api.listener;

public class IdleCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}
