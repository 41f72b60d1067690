package app.api.listener;

public class EmptyCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}
