package app.electric.ui;

public class NoOpActionCallback implements p.f.a.a.k.a {

    @Override
    public void a() {
    }
}
