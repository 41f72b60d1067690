package app.electric.payment.step;

public class NoOpCallback2 implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}
