package app.api.listener;

public class NoOpCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}
