package app.electric.ui;

public class NoOpConfirmCallback implements p.f.a.a.k.a {

    @Override
    public void a() {
    }
}
