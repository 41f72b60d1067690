package app.api.listener;

public class EmptyCallback2 implements p.f.a.a.k.a {

    @Override
    public void a() {
    }

}
